/*
 * Binds one goods card in a study-center list from a UserGoodsClickItem; its DBUserGoods drives
 * the card's visibility, backgrounds, margins, a horizontal teachers list and a time-limited
 * new-lesson tip. Click listeners are installed once in the constructor and read the item field at
 * click time, so they act on whatever bind stored last. User actions are forwarded to the item's
 * GoodsActionListener (getExtra) as study, detail, share, delete, renew, more and item-click
 * callbacks. A live entry button routes to a live room, a replay screen or a calendar reminder,
 * depending on the live's time window.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.liveinfo.entity.LiveSubscriceCalendarInfo;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.velrono.data.server.sc.entity.SCCourseLiveBean;
import com.velrono.data.server.sc.entity.SCGoodsBean;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.zaltenex.newclass.studycenter.home.errorholder.TeacherItem;
import com.zaltenex.newclass.studycenter.home.errorholder.UserGoodsClickItem;
import com.zaltenex.newclass.studycenter.home.widget.CourseHidePopupWindow;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.p.FloatProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class GoodsItemHolder extends GoodsHolder<UserGoodsClickItem> implements FloatProvider {


    public View upLayout;
    public TextView hideTextView;
    private View stateImage;
    private TextView upView;
    private View signLayout;
    private TextView expandText;
    private StudyCenterAdapter adapter;
    private RecyclerView teachersRecycler;
    private View liveView;
    private CircleImageView liveAvatar;
    private TextView liveTitle;
    private TextView liveSubTitle;
    private ImageView liveStatusIcon;
    private TextView liveEnterView;
    private View newLessonTip;

    /**
     * Source for onLiveEnterClick, which returns at once while this is null.
     */
    private SCCourseLiveBean liveBean;
    /**
     * Last item passed to bind. The constructor's listeners read it when they fire, and before the
     * first bind it is null.
     */
    private UserGoodsClickItem item;

    public GoodsItemHolder(View itemView) {
        super(itemView);
        upLayout = itemView.findViewById(R.id.study_goods_bean_up_layout);
        hideTextView = itemView.findViewById(R.id.study_goods_bean_hide_text_view);
        stateImage = itemView.findViewById(R.id.image_top_state);
        upView = itemView.findViewById(R.id.up_view);
        signLayout = itemView.findViewById(R.id.study_goods_bean_sign_layout);
        expandText = itemView.findViewById(R.id.text_child_course_expand);
        teachersRecycler = itemView.findViewById(R.id.teachers_recycler_view);
        liveView = itemView.findViewById(R.id.live_view);
        liveAvatar = itemView.findViewById(R.id.live_avatar_view);
        liveTitle = itemView.findViewById(R.id.live_title_view);
        liveSubTitle = itemView.findViewById(R.id.live_sub_title_view);
        liveStatusIcon = itemView.findViewById(R.id.iv_live_status);
        liveEnterView = itemView.findViewById(R.id.live_enter_view);
        newLessonTip = itemView.findViewById(R.id.v_sc_new_lesson_tip);

        initTeachersRecycler();
        enableViews();
        // Taps on the teachers list become a whole-card item click. On ACTION_UP while the list's
        // scroll state is idle (no drag in progress), it calls onItemClick with the current
        // adapter position. Returning false lets the RecyclerView still handle the event, so
        // horizontal scrolling keeps working.
        teachersRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Before the first bind, or when the goods or the extra listener is missing, the
                // touch is passed on with no click.
                if (item == null
                        || item.getGoods() == null
                        || item.getExtra() == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP
                        && teachersRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    item.getExtra().onItemClick(v, item.getGoods(), getAdapterPosition());
                }
                return false;
            }
        });
        // The list takes no clicks or focus itself, which leaves taps to the touch listener above.
        teachersRecycler.setClickable(false);
        teachersRecycler.setFocusable(false);
    }

    /**
     * Chooses an action from the live's start and end times. Inside the playback window it logs
     * stats and enters the live channel. After the playback end it opens the replay screen.
     * Otherwise it asks to add a calendar reminder.
     */
    private void onLiveEnterClick(View v) {
        if (liveBean == null) {
            return;
        }
        if (LiveTimeUtils.isWithinPlaybackWindow(liveBean.startTime, liveBean.endTime)) {
            StatAgent2.onEvent(itemView.getContext(), "MyLearning_RecentLive_clickOnlive");
            StatAgent2.onEnterLiveRoom(itemView.getContext(), "学习中心", "", liveBean.id, "", 0,
                    liveBean.secondCategoryName +"", item.getGoods().getSecondCategory(), item.getGoods().getSecondCategoryName(),
                    (int) liveBean.teacherId, liveBean.teacherName, null, null, null, null, liveBean.clsId+"", liveBean.title);
            LiveEntrance.enterChannel((Activity) itemView.getContext(), liveBean.topid, liveBean.sid, liveBean.id,
                    liveBean.title, liveBean.clsId, liveBean.id, item.getGoods().getSecondCategory(), item.getGoods().getSecondCategoryName(),
                    liveBean.title, item.getGoods().getGoodsId(), liveBean.productId, item.getGoods().getBuyOrderId());
        } else if (LiveTimeUtils.isAfterPlaybackEnd(liveBean.endTime)) {
            String videoId = liveBean.videoId;
            if (TextUtils.isEmpty(videoId)) {
                ToastUtil.showSimpleMessage(context, "暂无回放，老师正在加急上传");
            } else {
                try {
                    // videoId may list several ids separated by commas, and only the first is
                    // played; for example "123,456" plays 123. A non-numeric first id throws
                    // NumberFormatException, which is caught below and shown as the no-replay
                    // toast.
                    String[] videoIdArray = videoId.split(",");
                    if (videoIdArray != null && videoIdArray.length > 0) {
                        int playVideoId = Integer.parseInt(videoIdArray[0]);
                        CourseLiveDetailActivity.start(context, (int) liveBean.productId, null, (int) liveBean.categoryId,
                                (int) liveBean.goodsId, (int) liveBean.secondCategory, playVideoId, (int) liveBean.id);
                    } else {
                        ToastUtil.showSimpleMessage(context, "暂无回放，老师正在加急上传");
                    }
                } catch (Exception e) {
                    ToastUtil.showSimpleMessage(context, "暂无回放，老师正在加急上传");
                }
            }
        } else {
            // The StageLive is built from the class id and title only to obtain its per-user
            // reminder key through getLocalLiveRemindKey.
            StageLive stageLive = new StageLive();
            stageLive.id = (int) liveBean.clsId;
            stageLive.name=liveBean.title;
            // The calendar request is made only when markFirstTimeKey returns false for that key.
            if (!PrefStore.getInstance().markFirstTimeKey(stageLive.getLocalLiveRemindKey(AccountHelper.getUserId()))) {
                final LiveSubscribeHelper subscribeHelper = new LiveSubscribeHelper((Activity) context, context, new SubscribeBean(), null);
                subscribeHelper.setCalendarListener(new LiveSubscribeHelper.CalendarListener() {
                    @Override
                    public void onCalendarAdded() {
                        GoodsActionListener listener = item.getExtra();
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                    }
                });
                subscribeHelper.requestCalendarPermission(new LiveSubscriceCalendarInfo(liveBean.title, liveBean.teacherName, liveBean.startTime, liveBean.endTime, 5, true));
            }
        }
    }


    /**
     * Fallback used by bindTeachers when no teacher list is available. It adds a single
     * TeacherItem that wraps an empty TeachersBean.
     */
    private void disableViews() {
        SCGoodsBean.TeachersBean sonBean = new SCGoodsBean.TeachersBean();
        TeacherItem sonItem = new TeacherItem();
        sonItem.setTeacher(sonBean);
        adapter.addData(sonItem);
    }

    /**
     * Runs once per holder from the constructor. Each listener reads the item field at click time,
     * so it follows rebinding.
     */
    private void enableViews() {
        hideTextView.setOnClickListener((view) -> {
            // An up flag of -1 routes to onStudyClick, and any other value routes to
            // onDetailClick. Nothing happens before bind, or when the goods or the extra listener
            // is null.
            if (item != null && item.getGoods() != null) {
                if (item.getGoods().getSafeIsGoodsUp() == -1) {
                    if (item.getExtra() != null) {
                        item.getExtra().onStudyClick(item.getGoods());
                    }
                } else {
                    if (item.getExtra() != null) {
                        item.getExtra().onDetailClick(item.getGoods());
                    }
                }
            }
        });

        stateImage.setOnClickListener((view) -> {
            // The menu opens only when the bound item carries an extra listener.
            if (item.getExtra() != null) {
                showGoodsMenu();
            }
        });

        liveEnterView.setOnClickListener((v) -> {
            onLiveEnterClick(v);
        });
    }

    /**
     * Shows a CourseHidePopupWindow anchored on the state image and built from the goods' up flag
     * and root goods id. Both callbacks first reject goods whose sign status is 2, showing an
     * expiry toast instead.
     */
    private void showGoodsMenu() {
        if (item == null || item.getGoods() == null) {
            return;
        }
        // goods is captured when the menu opens; the status and flag checks in the callbacks use
        // this snapshot.
        DBUserGoods goods = item.getGoods();
        CourseHidePopupWindow popup = new CourseHidePopupWindow(
                item.getGoods().getSafeIsGoodsUp(),
                item.getGoods().getRootGoodsId(),
                itemView.getContext()
        );
        popup.setCallback(new CourseHidePopupWindow.CourseHideListener() {
            @Override
            public void onHideClick() {
                if (goods.getSignStatus() == 2) {
                    ToastUtil.showSimpleMessage(context, "课程已过期！");
                    return;
                }

                // A root goods id of -1 routes to onStudyClick, and any other id routes to
                // onDetailClick.
                if (goods.getRootGoodsId() == -1) {
                    if (item.getExtra() != null) {
                        item.getExtra().onStudyClick(goods);
                    }
                } else {
                    if (item.getExtra() != null) {
                        item.getExtra().onDetailClick(goods);
                    }
                }
            }

            @Override
            public void onTopClick() {
                if (goods.getSignStatus() == 2) {
                    ToastUtil.showSimpleMessage(context, "课程已过期！");
                    return;
                }

                // An up flag of 0 routes to onShareClick and any other value to onDeleteClick.
                // Both receive the goods read from item at click time.
                if (goods.getSafeIsGoodsUp() == 0) {
                    item.getExtra().onShareClick(item.getGoods());
                } else {
                    item.getExtra().onDeleteClick(item.getGoods());
                }
            }
        });
        popup.show(stateImage);
    }

    /**
     * Reports upLayout's current width in pixels as a float; it is 0 until the view has been laid
     * out.
     */
    @Override
    public float getRatio() {
        return upLayout.getWidth();
    }

    /**
     * Returns the inner teachers RecyclerView so callers can reach it directly.
     */
    public RecyclerView onCleared() {
        return teachersRecycler;
    }

    /**
     * One day in milliseconds, 86,400,000. The product is computed in int, which it fits, and then
     * widened to long.
     */
    public long oneDayMillis2 = 24 * 60 * 60 * 1000;
    /**
     * Shows the tip when the goods started at most one day ago and the newLessonTipKey flag is not
     * yet set in PrefStore. Example: a start 10 hours ago gives 36,000,000 ms, which is within
     * 86,400,000, so the tip shows unless the flag is set. A future start gives a negative
     * difference and also passes the time test.
     */
    private void updateNewLessonTip(DBUserGoods goods) {
        Long totalStart = goods.getStartTime();
        if((System.currentTimeMillis() - totalStart <= oneDayMillis2)
                && !PrefStore.getInstance().isBooleanKeySet(newLessonTipKey(goods.getGoodsId()))) {
            newLessonTip.setVisibility(View.VISIBLE);
        } else {
            newLessonTip.setVisibility(View.GONE);
        }
    }

    /**
     * Example: a count of 3 inserts 3 into the gift text and places the expand icon in the
     * right-hand drawable slot.
     */
    private void showGiftCount(int count) {
        expandText.setText("有" + count + "个赠送的课程");
        expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.platform_icon_expand_blue, 0);
    }

    /**
     * Rebuilds the teachers list from the goods' sub-list JSON. The adapter is cleared, each
     * parsed TeachersBean becomes a TeacherItem, and notifyDataSetChanged runs once at the end.
     * Empty JSON, or JSON that Gson parses to null such as the literal null, falls back to
     * disableViews.
     */
    private void bindTeachers(final DBUserGoods goods) {
        teachersRecycler.setVisibility(View.GONE);
        adapter.clearData();
        teachersRecycler.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(goods.getSubListJson())) {
            List<SCGoodsBean.TeachersBean> myList = new Gson().fromJson(goods.getSubListJson(), new TypeToken<List<SCGoodsBean.TeachersBean>>() {
            }.getType());
            if (myList != null) {
                for (SCGoodsBean.TeachersBean sonBean : myList) {
                    TeacherItem sonItem = new TeacherItem();
                    sonItem.setTeacher(sonBean);
                    adapter.addData(sonItem);
                }
            } else {
                disableViews();
            }
        } else {
            disableViews();
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * Preference key for the new-lesson tip, scoped per goods and per user; for example, goods 42
     * gives key_lesson_new_tip_42_ followed by the user id. Being public and static, the same key
     * can be built without a holder.
     */
    public static String newLessonTipKey(int goodsId) {
        return "key_lesson_new_tip_" + goodsId + "_" + AccountHelper.getUserId();
    }

    /**
     * Binds in a fixed order: store the item, toggle the state views, set margins and backgrounds
     * by expand state, fill the teachers list, then hide the live view and update the new-lesson
     * tip.
     */
    @Override
    public void bind(Context context, UserGoodsClickItem clickItem, int position) {
        super.bind(context, clickItem, position);
        if (clickItem == null) {
            return;
        }
        // The tag and the item field are set before the goods null check, so listeners and tag
        // readers see this item even when its goods is null.
        itemView.setTag(clickItem.getGoods());
        item = clickItem;

        final DBUserGoods goods = clickItem.getGoods();
        if (goods == null) {
            return;
        }

        // The up view is hidden for goods whose up flag is 0 and for expired goods.
        if (goods.getSafeIsGoodsUp() == 0 || goods.isGoodsOutOfDate()) {
            upView.setVisibility(View.GONE);
        } else {
            upView.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the state image's space in the layout for expired
        // goods.
        if (goods.isGoodsOutOfDate()) {
            stateImage.setVisibility(View.INVISIBLE);
        } else {
            stateImage.setVisibility(View.VISIBLE);
        }
        signLayout.setVisibility(goods.isNeedSign() ? View.VISIBLE : View.GONE);
        if (goods.isNeedSign()) {
            // The renew listener is attached only when signing is needed; it forwards to
            // onRenewClick.
            signLayout.setOnClickListener((view) -> {
                if (item.getExtra() != null) {
                    item.getExtra().onRenewClick(item.getGoods());
                }
            });
            upLayout.setVisibility(View.GONE);
        } else {
            upLayout.setVisibility(View.GONE);
        }

        int paddingBottom;
        int paddingLeftAndRight;
        // The root view's layout params are cast to RecyclerView.LayoutParams, so this holder's
        // root must sit directly in a RecyclerView.
        ViewGroup.MarginLayoutParams margin = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        paddingLeftAndRight = DensityUtils.dp2px(context, 15f);

        // Expanded goods (state 1) get no bottom margin, no expand text and the top-corner
        // background resources. Collapsed goods get a 10dp bottom margin and the fully rounded
        // resources, plus the gift-count text when the sub-list is non-empty; for example, 2 sub
        // items show the expand text with count 2.
        if (goods.getIsExpandState() == 1) {
            paddingBottom = 0;
            expandText.setVisibility(View.GONE);
            contentLayout.setBackgroundResource(R.drawable.shape_round_white_top_corner_5dp);
            hideTextView.setBackgroundResource(R.drawable.sc_home_item_blue_top_right_corner_5dp);
        } else {
            if (goods.getSubList() != null && goods.getSubList().size() > 0) {
                showGiftCount(goods.getSubList().size());
                paddingBottom = DensityUtils.dp2px(10f);
                expandText.setVisibility(View.VISIBLE);
                contentLayout.setBackgroundResource(R.drawable.shape_white_round_5dp);
                hideTextView.setBackgroundResource(R.drawable.sc_home_item_blue_right_corner_5dp);
            } else {
                paddingBottom = DensityUtils.dp2px(10f);
                expandText.setVisibility(View.GONE);
                contentLayout.setBackgroundResource(R.drawable.shape_white_round_5dp);
                hideTextView.setBackgroundResource(R.drawable.sc_home_item_blue_right_corner_5dp);
            }
        }

        // The left and right margins are always 15dp; only the bottom margin varies with the
        // expand state.
        margin.setMargins(paddingLeftAndRight, 0, paddingLeftAndRight, paddingBottom);
        rootView.setLayoutParams(margin);
        // The click item is stored as the expand text's tag, next to the item's shared click
        // listener, so that listener can find the row from the clicked view.
        expandText.setTag(clickItem);
        expandText.setOnClickListener(item.getClickListener());

        bindTeachers(goods);

        liveView.setVisibility(View.GONE);
        updateNewLessonTip(goods);
    }

    /**
     * Sets up a horizontal, non-reversed LinearLayoutManager with a StudyCenterAdapter. It runs
     * once from the constructor, before any bind uses the adapter.
     */
    private void initTeachersRecycler() {
        adapter = new StudyCenterAdapter(context);
        teachersRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        teachersRecycler.setAdapter(adapter);
    }

    /**
     * Formats in the device's default time zone and locale, with one instance per holder.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Example: a start at 09:00 and an end at 10:30 give 09:00-10:30; dates are not shown.
     */
    public String formatTimeRange(long start, long end) {
        return timeFormat.format(start) + "-" + timeFormat.format(end);
    }
}

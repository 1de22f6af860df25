/*
 * Adapts a list of DBUserGoods rows from the inherited mDatas into a RecyclerView of study course
 * cards, and forwards taps and swipes to an OnGoodsActionListener. onBindViewHolder fills each
 * card's category, name, progress labels, pin state, sign-in area and days-to-end text. Swiping a
 * card slides its content layout left to reveal the pin/hide action panel. The swiped and
 * swipedPosition fields are shared between the swipe callbacks built in setupSwipeHelper and the
 * content click handler, so a tap on a card closes an open panel instead of opening the card.
 * setupSwipeHelper must run before any card is tapped.
 */
package com.zaltenex.newclass.ui.home.study;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.UserFeature;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.widget.SwipeEventDispatcher;
import com.zaltenex.newclass.widget.p.FloatProvider;
import com.zaltenex.newclass.widget.swipe.ItemSwipeTouchHelper;
import com.zaltenex.newclass.widget.swipe.ItemSwipeTouchHelper.ItemTouchCallback;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;

import java.util.List;

public class StudyGoodsListActRecyclerAdapter extends AbstractBaseRecycleViewAdapter<DBUserGoods> {
    /**
     * View type ids matched by onCreateViewHolder; getItemViewType reports TYPE_ITEM for every
     * position.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Null until setupSwipeHelper runs; closeSwipe checks for null, but the card click handlers
     * call it directly.
     */
    private ItemSwipeTouchHelper swipeHelper;
    /**
     * The list's pull-to-refresh is turned off while a card is being swiped and turned back on
     * when the panel closes, so the two gestures do not compete.
     */
    private PullLoadMoreRecyclerView pullLoadMoreView;

    private OnGoodsActionListener listener;
    /**
     * Read only through isEditable, which also requires mode 0.
     */
    private boolean editable = false;
    private boolean todayHaveLive = false;
    private boolean todayHaveAnswer = false;
    private UserFeature userFeature;
    /**
     * Value 4 switches the card's end-date text to the invalid, hidden and expired handling in
     * onBindViewHolder, and also hides the pinned badge.
     */
    private int mode = 0;
    private int pendingPosition = 0;
    /**
     * True while a card's action panel is fully revealed; set by the swipe callbacks and cleared
     * by taps or by a swipe back to zero offset.
     */
    private boolean swiped = false;
    /**
     * Adapter position of the card whose panel was last found fully open, or -1 before any card
     * has been opened.
     */
    private int swipedPosition = -1;

    public StudyGoodsListActRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty, so the list shows no rows before data is set.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload a full rebind runs; with any payload only the header's two badges are
        // refreshed, leaving click listeners and other views untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                if (todayHaveLive) {
                    headerViewHolder.todayHaveLiveView.setVisibility(View.VISIBLE);
                } else {
                    headerViewHolder.todayHaveLiveView.setVisibility(View.INVISIBLE);
                }
                if (todayHaveAnswer) {
                    headerViewHolder.todayHaveAnswerView.setVisibility(View.VISIBLE);
                } else {
                    headerViewHolder.todayHaveAnswerView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown view type falls through and returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_study_goods_header_bean, parent, false)
                );
                break;
            case TYPE_ITEM:
                holder = new GoodsViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_study_goods_bean, parent, false)
                );
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.frg_new_course_footer_layout, parent, false)
                );
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to a goods card, so onBindViewHolder always takes the
        // GoodsViewHolder branch, and position equals the data index.
        return TYPE_ITEM;
    }

    /**
     * Lets the host reset the open-panel flag, for example after it changes the list.
     */
    public void setSwiped(boolean swiped) {
        this.swiped = swiped;
    }

    /**
     * Stored only; the header badge changes on the next header bind, full or payload.
     */
    public void setTodayHaveLive(boolean todayHaveLive) {
        this.todayHaveLive = todayHaveLive;
    }

    public void setTodayHaveAnswer(boolean todayHaveAnswer) {
        this.todayHaveAnswer = todayHaveAnswer;
    }

    /**
     * True only when mode is 0 and editing has been switched on.
     */
    private boolean isEditable() {
        return mode == 0 && editable;
    }

    /**
     * Does nothing if setupSwipeHelper has not been called yet.
     */
    public void closeSwipe() {
        if (swipeHelper != null) {
            swipeHelper.closeOpenedItem();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(OnGoodsActionListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setUserFeature(UserFeature userFeature) {
        this.userFeature = userFeature;
    }

    /**
     * Inflates with attachToRoot false, like the inline calls in onCreateViewHolder, so
     * RecyclerView can attach the view itself.
     */
    private View inflateView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
    }

    /**
     * Builds the swipe helper around a dispatcher and attaches it to the inner RecyclerView; it
     * also stores the list view that the click and swipe handlers use.
     */
    public void setupSwipeHelper(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        pullLoadMoreView = pullLoadMoreRecyclerView;
        SwipeEventDispatcher dispatcher = new SwipeEventDispatcher();
        swipeHelper = new ItemSwipeTouchHelper(dispatcher);
        // The listener reads and writes the shared swiped state, so the content click handler sees
        // the result of each swipe.
        dispatcher.setSwipeListener(new SwipeEventDispatcher.SwipeListener() {
            @Override
            public void onSwipeStateChanged(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof GoodsViewHolder) {
                    GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
                    // A GONE action panel marks a sign-in card (sign status 1), which has nothing
                    // to reveal, so the swipe is reported to the host with the goods from the
                    // itemView tag set during bind.
                    if (goodsViewHolder.upLayout.getVisibility() == View.GONE) {
                        DBUserGoods userGoods = (DBUserGoods) viewHolder.itemView.getTag();
                        if (listener != null && userGoods != null) {
                            listener.onItemSwiped(userGoods);
                        }
                    } else {
                        // Re-checks after the queued frame work has run, when the translation has
                        // settled, and records which card is open; for a panel 200 px wide, a
                        // translation of -200 counts as open, and anything else re-enables
                        // refresh.
                        goodsViewHolder.contentLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if ((int) Math.abs(goodsViewHolder.contentLayout.getTranslationX()) == goodsViewHolder.upLayout.getWidth()) {
                                    swipedPosition = goodsViewHolder.getAdapterPosition();
                                    swiped = true;
                                } else {
                                    swiped = false;
                                    pullLoadMoreView.setSwipeRefreshEnable(true);
                                }
                            }
                        });
                        // Immediate check on the current translation, so swiped is already updated
                        // before the posted check runs.
                        if ((int) Math.abs(goodsViewHolder.contentLayout.getTranslationX()) == goodsViewHolder.upLayout.getWidth()) {
                            swiped = true;
                        } else {
                            swiped = false;
                            pullLoadMoreView.setSwipeRefreshEnable(true);
                        }
                    }
                }
            }

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, float dY) {
                if (viewHolder instanceof GoodsViewHolder) {
                    GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
                    // Refresh stays off until a close path turns it back on.
                    pullLoadMoreView.setSwipeRefreshEnable(false);
                    // Snaps to fully open once the drag reaches half the panel width: with a 200
                    // px panel, dX -60 stays -60, while dX -120 or -250 becomes -200. Because
                    // Math.abs is used, a rightward dX of 150 also snaps to -200.
                    if (dX < -goodsViewHolder.upLayout.getWidth()
                            || Math.abs(dX) >= goodsViewHolder.upLayout.getWidth() / 2) {
                        dX = -goodsViewHolder.upLayout.getWidth();
                    }
                    goodsViewHolder.contentLayout.setTranslationX(dX);
                    // Dragging back to zero offset counts as closing the panel.
                    if (swiped && dX == 0) {
                        swiped = false;
                    }
                }
            }
        });
        swipeHelper.attachToRecyclerView(pullLoadMoreView.getRecyclerView());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header listeners are set again on every bind, so a recycled header always calls the
        // current listener field.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.privateEnterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPrivateEnterClick();
                    }
                }
            });
            headerViewHolder.recentLiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRecentLiveClick();
                    }
                }
            });
            headerViewHolder.downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDownloadClick();
                    }
                }
            });
            headerViewHolder.answerEnterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAnswerEnterClick();
                    }
                }
            });
            if (todayHaveLive) {
                headerViewHolder.todayHaveLiveView.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.todayHaveLiveView.setVisibility(View.INVISIBLE);
            }
            if (todayHaveAnswer) {
                headerViewHolder.todayHaveAnswerView.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.todayHaveAnswerView.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // The row's data index; toDataPosition returns the position unchanged.
            final int goodsPosition = toDataPosition(position);
            final DBUserGoods goods = mDatas.get(goodsPosition);
            // The goods is kept on the itemView so the swipe callback can find it from the view
            // holder alone.
            goodsViewHolder.itemView.setTag(goods);
            bindClickListeners(goodsViewHolder, goods, goodsPosition);
            // Reset before the sign-in check below, which may hide it again; recycled holders
            // would otherwise keep the previous card's state.
            goodsViewHolder.progressLayout.setVisibility(View.VISIBLE);
            //progress area
            bindProgress(goodsViewHolder, goods);
            // Looks up the category name from the local DAO on every bind; a missing category
            // clears the text so a recycled card does not show the previous name.
            Category category = DaoProvider.getInstance()
                    .getQaCategoryDao()
                    .getCategoryById(goods.getSecondCategory());
            if (category != null) {
                goodsViewHolder.secondCategoryView.setText(category.name);
            } else {
                goodsViewHolder.secondCategoryView.setText("");
            }
            // Hidden by default and shown again only for sign status 1 below.
            goodsViewHolder.signLayout.setVisibility(View.GONE);
            goodsViewHolder.goodsNameView.setText(goods.getGoodsName());
            long totalDuration = goods.getLearningTime() / 3600;
            // Both branches apply the same 15dp side and 10dp bottom margins.
            if (goodsPosition == 0) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) goodsViewHolder.rootView.getLayoutParams();
                lp.setMargins(DensityUtils.dp2px(mContext, 15), 0, DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 10));
                goodsViewHolder.rootView.setLayoutParams(lp);
            } else {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) goodsViewHolder.rootView.getLayoutParams();
                lp.setMargins(DensityUtils.dp2px(mContext, 15), 0, DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 10));
                goodsViewHolder.rootView.setLayoutParams(lp);
            }

            // Hide status and the end-date view are reset here because only the mode 4 branch
            // below changes them.
            goodsViewHolder.hideStatusView.setVisibility(View.GONE);
            goodsViewHolder.distanceView.setVisibility(View.VISIBLE);

            // Zero means not pinned: the badge is hidden and the action label offers pinning; any
            // other value shows the badge and offers unpinning.
            if (goods.getSafeIsGoodsUp() == 0) {//未置顶
                goodsViewHolder.alreadyUpView.setVisibility(View.GONE);
                goodsViewHolder.upTextView.setText("置顶");
            } else {//已置顶
                goodsViewHolder.alreadyUpView.setVisibility(View.VISIBLE);
                goodsViewHolder.upTextView.setText("取消\n置顶");
            }
            // Sign status 1 turns the card into a sign-in card: the sign area is shown while the
            // action panel and progress are hidden, which the swipe callback treats as a swipe to
            // report.
            if (goods.getSafeSignStatus() == 1) {
                goodsViewHolder.signImplView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSignClick(goods);
                        }
                    }
                });
                goodsViewHolder.signLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.upLayout.setVisibility(View.GONE);
                goodsViewHolder.progressLayout.setVisibility(View.GONE);
            } else {
                goodsViewHolder.upLayout.setVisibility(View.VISIBLE);
            }

            // In mode 4 an invalid goods shows the invalid label, a hidden goods (pin value below
            // zero) that is still in date shows the hide status and remaining days, and any other
            // goods shows the expired label.
            if (mode == 4) {
                goodsViewHolder.alreadyUpView.setVisibility(View.GONE);
                if (!goods.isGoodsVaild()) {//已失效
                    goodsViewHolder.distanceView.setText("已失效");
                } else if (goods.getSafeIsGoodsUp() < 0 & !goods.isGoodsOutOfDate()) {//已设置隐藏而且未过期
                    goodsViewHolder.hideStatusView.setVisibility(View.VISIBLE);
                    // Whole days left, truncated toward zero: 36 hours left gives 1, and 12 hours
                    // left or 12 hours past the end both give 0.
                    long distanceEndDays = (goods.getEndTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
                    bindDistanceDays(goodsViewHolder.distanceView, distanceEndDays);
                } else {
                    goodsViewHolder.distanceView.setText("已过期");
                }
            } else {
                long distanceEndDays = (goods.getEndTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
                bindDistanceDays(goodsViewHolder.distanceView, distanceEndDays);
            }

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.examServiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExamServiceClick();
                    }
                }
            });
            // The schedule entry is shown only when user features are loaded and face2face equals
            // 1.
            if (userFeature != null) {
                if (userFeature.face2face == 1) {
                    footerViewHolder.scheduleLayout.setVisibility(View.VISIBLE);
                } else {
                    footerViewHolder.scheduleLayout.setVisibility(View.GONE);
                }
            } else {
                footerViewHolder.scheduleLayout.setVisibility(View.GONE);
            }
            footerViewHolder.scheduleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onScheduleClick();
                    }
                }
            });
        }
    }

    /**
     * Fills the four progress labels and spaces them across the row through their right margins.
     */
    private void bindProgress(GoodsViewHolder goodsViewHolder, DBUserGoods goods) {
        int screenWidth = DensityUtils.getScreenWidth(mContext); //获取屏幕宽度
        // The default gap is 8 percent of the screen width, e.g. 86 px on a 1080 px screen.
        int margin = (int) (screenWidth * 0.08);
        goodsViewHolder.videoProgressView.setVisibility(View.VISIBLE);
        goodsViewHolder.liveProgressView.setVisibility(View.VISIBLE);
        goodsViewHolder.paperProgressView.setVisibility(View.VISIBLE);
        goodsViewHolder.homeworkProgressView.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams videoProgressParams = (LinearLayout.LayoutParams) goodsViewHolder.videoProgressView.getLayoutParams();
        LinearLayout.LayoutParams liveProgressParams = (LinearLayout.LayoutParams) goodsViewHolder.liveProgressView.getLayoutParams();
        LinearLayout.LayoutParams paperProgressParams = (LinearLayout.LayoutParams) goodsViewHolder.paperProgressView.getLayoutParams();
        String videoProgress;
        String liveProgress;
        String paperProgress;
        String homeworkProgress;
        // Regular goods show whichever of the four progress strings are present; study-pro goods
        // reuse the first two labels for study minutes and lesson count.
        if (!goods.isStudyPro()) {
            videoProgress = goods.getSafeVideoProgress();
            liveProgress = goods.getSafeLiveProgress();
            paperProgress = goods.getSafePaperProgress();
            homeworkProgress = goods.getSafeHomeworkProgress();
            // With all four labels present the gap halves to 4 percent, e.g. 43 px on a 1080 px
            // screen, so the row still fits.
            if (!TextUtils.isEmpty(videoProgress)
                    && !TextUtils.isEmpty(liveProgress)
                    && !TextUtils.isEmpty(paperProgress)
                    && !TextUtils.isEmpty(homeworkProgress)) {
                screenWidth = DensityUtils.getScreenWidth(mContext); //获取屏幕宽度
                margin = (int) (screenWidth * 0.04);
            }
            // Each empty progress string hides its label; all four were made visible above, so
            // recycled holders start clean.
            if (!TextUtils.isEmpty(homeworkProgress)) {
                goodsViewHolder.homeworkProgressView.setText("作业 " + homeworkProgress);
            } else {
                goodsViewHolder.homeworkProgressView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(paperProgress)) {
                goodsViewHolder.paperProgressView.setText("试卷模考 " + paperProgress);
            } else {
                goodsViewHolder.paperProgressView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(liveProgress)) {
                goodsViewHolder.liveProgressView.setText("直播课 " + liveProgress);
            } else {
                goodsViewHolder.liveProgressView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(videoProgress)) {
                goodsViewHolder.videoProgressView.setText("录播课 " + videoProgress);
            } else {
                goodsViewHolder.videoProgressView.setVisibility(View.GONE);
            }
            // Homework is the last label and has no margin set here; when it is absent, the last
            // visible label before it gets a zero right margin so no trailing gap is left.
            videoProgressParams.rightMargin = margin;
            liveProgressParams.rightMargin = margin;
            paperProgressParams.rightMargin = margin;
            if (TextUtils.isEmpty(homeworkProgress)) {
                if (!TextUtils.isEmpty(paperProgress)) {
                    paperProgressParams.rightMargin = 0;
                } else if (!TextUtils.isEmpty(liveProgress)) {
                    liveProgressParams.rightMargin = 0;
                } else if (!TextUtils.isEmpty(videoProgress)) {
                    videoProgressParams.rightMargin = 0;
                }
            }
        } else {
            // Study length is shown in minutes and lesson count as a number of knowledge points;
            // the paper and homework labels are hidden.
            goodsViewHolder.videoProgressView.setText("累计时长 " + goods.getStudyLength() + "分钟");
            goodsViewHolder.liveProgressView.setText("知识点 " + goods.getLessonCount() + "个");
            goodsViewHolder.paperProgressView.setVisibility(View.GONE);
            goodsViewHolder.homeworkProgressView.setVisibility(View.GONE);
            videoProgressParams.rightMargin = margin;
            liveProgressParams.rightMargin = margin;
            paperProgressParams.rightMargin = margin;

        }
        // The margins set in either branch are applied to the three labels here.
        goodsViewHolder.videoProgressView.setLayoutParams(videoProgressParams);
        goodsViewHolder.liveProgressView.setLayoutParams(liveProgressParams);
        goodsViewHolder.paperProgressView.setLayoutParams(paperProgressParams);
    }

    /**
     * Listeners capture the goods and position of this bind, so they are set again whenever a
     * holder is rebound.
     */
    private void bindClickListeners(final GoodsViewHolder holder, final DBUserGoods goods, final int position) {
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If another card's panel is open, the tap only closes it and re-enables refresh
                // instead of opening this card.
                if (swipedPosition != position && swiped) {
                    swiped = false;
                    pullLoadMoreView.setSwipeRefreshEnable(true);
                    swipeHelper.closeOpenedItem();
                } else if (Math.abs(v.getTranslationX()) > 0 && swiped) {
                    swiped = false;
                    pullLoadMoreView.setSwipeRefreshEnable(true);
                    swipeHelper.closeOpenedItem();
                } else {
                    if (listener != null) {
                        listener.onContentClick(goods);
                    }
                }
            }
        });
        // Notifies the host, then closes the panel; swipeHelper must already exist from
        // setupSwipeHelper.
        holder.upTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpClick(goods);
                }
                swipeHelper.closeOpenedItem();
            }
        });
        holder.hideTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHideClick(goods);
                }
            }
        });
        holder.hideStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHideStatusClick(goods);
                }
            }
        });
    }

    /**
     * Formats the days into the resource string, then colors the number in the default red,
     * starting at character 8 and spanning one character per digit.
     */
    private void bindDistanceDays(TextView distanceView, long days) {
        distanceView.setText(mContext.getResources().getString(R.string.user_goods_detail_distance_end_days, days));
        // The span end is the digit count past index 8: 25 days gives 2 digits, so characters 8
        // and 9 are colored.
        int endIndex = countDigits(days) + 8;
        SpannableStringBuilder builder = new SpannableStringBuilder(distanceView.getText().toString());
        int highlightColor = mContext.getResources().getColor(R.color.default_red);
        builder.setSpan(new ForegroundColorSpan(highlightColor), 8, endIndex, 33);
        distanceView.setText(builder);
    }

    /**
     * Counts decimal digits by repeated division: 125 becomes 12, then 1, then 0, giving 3. Zero
     * and negative values both count as one digit.
     */
    private int countDigits(long number) {
        int digits = 1;
        while ((number = (number / 10)) > 0) {
            digits++;
        }
        return digits;
    }

    /**
     * Maps an adapter position to a data index; the two are identical here.
     */
    private int toDataPosition(int position) {
        return position;
    }

    /**
     * Host callbacks for card, header and footer actions; every call site checks for a null
     * listener first.
     */
    public interface OnGoodsActionListener {
        void onContentClick(DBUserGoods goods);

        void onUpClick(DBUserGoods goods);

        void onHideClick(DBUserGoods goods);

        void onHideStatusClick(DBUserGoods goods);

        void onDownloadClick();

        void onRecentLiveClick();

        void onExamServiceClick();

        void onScheduleClick();

        void onSignClick(DBUserGoods goods);

        void onPrivateEnterClick();

        void onAnswerEnterClick();

        /**
         * Called for sign-in cards, whose swipe has no action panel to reveal.
         */
        void onItemSwiped(DBUserGoods goods);
    }

    /**
     * Earlier swipe callback for ItemSwipeTouchHelper; setupSwipeHelper uses SwipeEventDispatcher
     * instead, which applies the same half-width snapping.
     */
    @Deprecated
    public class SwipeCallback extends ItemSwipeTouchHelper.ItemTouchCallback {
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The default drawing runs only for purely vertical movement; horizontal movement is
            // handled by translating the content layout below.
            if (dY != 0f && dX == 0f) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
            if (viewHolder instanceof GoodsViewHolder) {
                GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
                pullLoadMoreView.setSwipeRefreshEnable(false);
                // Same snap rule as onSwiping: at half the panel width or beyond, the content is
                // fixed at the full panel width.
                if (dX < -goodsViewHolder.upLayout.getWidth()
                        || Math.abs(dX) >= goodsViewHolder.upLayout.getWidth() / 2) {
                    dX = -goodsViewHolder.upLayout.getWidth();
                }
                goodsViewHolder.contentLayout.setTranslationX(dX);
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
            // Checked after queued frame work so the final translation is read; only a fully
            // revealed panel sets swiped.
            goodsViewHolder.contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    if ((int) Math.abs(goodsViewHolder.contentLayout.getTranslationX()) == goodsViewHolder.upLayout.getWidth()) {
                        swiped = true;
                    } else {
                        swiped = false;
                        pullLoadMoreView.setSwipeRefreshEnable(false);
                    }
                }
            });
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // No drag directions, so cards cannot be reordered; only the swipe flag value is set.
            return ItemTouchCallback.makeMovementFlags(0, 16);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }
    }

    /**
     * Finds the header's entry views and the two badges toggled from todayHaveLive and
     * todayHaveAnswer.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private View privateEnterView;
        private View recentLiveView;
        private View downloadView;
        private View todayHaveLiveView;
        private View answerEnterView;
        private View todayHaveAnswerView;

        public HeaderViewHolder(View convertView) {
            super(convertView);
            privateEnterView = convertView.findViewById(R.id.study_goods_bean_header_private_enter_view);
            recentLiveView = convertView.findViewById(R.id.study_goods_bean_header_recent_live_view);
            downloadView = convertView.findViewById(R.id.study_goods_bean_header_download_view);
            todayHaveLiveView = convertView.findViewById(R.id.study_goods_bean_header_today_have_live_view);
            answerEnterView = convertView.findViewById(R.id.study_goods_bean_header_answer_enter_view);
            todayHaveAnswerView = convertView.findViewById(R.id.study_goods_bean_header_today_have_answer_view);
        }
    }

    /**
     * Holds a card's content layout, which slides, and the action panel it reveals, along with the
     * sign-in and progress views.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder implements FloatProvider {
        public FrameLayout rootView;
        private TextView secondCategoryView;
        private TextView goodsNameView;
        private TextView distanceView;
        private TextView totalLearnTimeView;
        public View contentLayout;
        public View upLayout;
        public TextView upTextView;
        public TextView hideTextView;
        private TextView hideStatusView;
        private View alreadyUpView;

        private View signLayout;
        private TextView signNameView;
        private TextView signImplView;

        private View progressLayout;
        private TextView videoProgressView;
        private TextView liveProgressView;
        private TextView paperProgressView;
        private TextView homeworkProgressView;

        public GoodsViewHolder(View convertView) {
            super(convertView);
            rootView = (FrameLayout) convertView.findViewById(R.id.root_view);
            secondCategoryView = (TextView) convertView.findViewById(R.id.study_goods_bean_second_category_view);
            goodsNameView = (TextView) convertView.findViewById(R.id.study_goods_bean_goods_name_view);
            distanceView = (TextView) convertView.findViewById(R.id.study_goods_bean_distance_exam_date_view);
            totalLearnTimeView = (TextView) convertView.findViewById(R.id.study_goods_bean_total_learn_time_view);
            contentLayout = convertView.findViewById(R.id.study_goods_bean_content_layout);
            upLayout = convertView.findViewById(R.id.study_goods_bean_up_layout);
            hideTextView = (TextView) convertView.findViewById(R.id.study_goods_bean_hide_text_view);
            upTextView = (TextView) convertView.findViewById(R.id.study_goods_bean_up_text_view);
            hideStatusView = (TextView) convertView.findViewById(R.id.study_goods_bean_hide_status_view);
            alreadyUpView = convertView.findViewById(R.id.study_goods_bean_already_up_view);
            //签到布局
            signLayout = convertView.findViewById(R.id.study_goods_bean_sign_layout);
            signNameView = (TextView) convertView.findViewById(R.id.study_goods_bean_sign_name_view);
            progressLayout = convertView.findViewById(R.id.study_goods_bean_progress_layout);
            signImplView = (TextView) convertView.findViewById(R.id.study_goods_bean_sign_impl_view);
            videoProgressView = (TextView) convertView.findViewById(R.id.study_goods_bean_video_progress_view);
            liveProgressView = (TextView) convertView.findViewById(R.id.study_goods_bean_live_progress_view);
            paperProgressView = (TextView) convertView.findViewById(R.id.study_goods_bean_paper_progress_view);
            homeworkProgressView = (TextView) convertView.findViewById(R.id.study_goods_bean_homework_progress_view);
        }

        /**
         * Returns the action panel's current width in pixels as the provider's float value, which
         * is 0 before layout.
         */
        @Override
        public float getRatio() {
            return upLayout.getWidth();
        }
    }

    /**
     * Holds the exam service entry and the schedule entry, which is shown only when face2face
     * equals 1.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private View examServiceLayout;
        private View scheduleLayout;

        public FooterViewHolder(View convertView) {
            super(convertView);
            examServiceLayout = convertView.findViewById(R.id.new_course_footer_enter_exam_service_layout);
            scheduleLayout = convertView.findViewById(R.id.new_course_footer_enter_schedule_layout);
        }
    }
}

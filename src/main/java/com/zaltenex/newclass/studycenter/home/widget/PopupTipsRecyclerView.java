/*
 * A vertical list of tip cards, one continue-learning card and expiring-goods cards, with a 10dp
 * gap below each. Close buttons remove cards by identity, and when that empties the list the
 * remove listener is told. A weak-referenced handler ticks once a second: each tick decrements
 * every expiring-goods counter, refreshes the ones still running with the "time" payload, removes
 * those reaching zero, and reschedules only while a counter is still running. startCountdown
 * starts the ticking, and cancelCountdown or detaching from the window stops it. Tapping the
 * continue-learning card opens a schedule, live or recorded detail screen depending on the log.
 */
package com.zaltenex.newclass.studycenter.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.velrono.data.server.sc.entity.OutDayGoods;
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStageDetailActivity;
import com.zaltenex.newclass.studycenter.home.errorholder.LastVideoLogItem;
import com.zaltenex.newclass.studycenter.home.errorholder.OutDayGoodsItem;
import com.zaltenex.newclass.studycenter.home.holder.ContinueLearnViewHolder;
import com.zaltenex.newclass.studycenter.home.holder.OutDayGoodsViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class PopupTipsRecyclerView extends RecyclerView {

    /**
     * The layout resource IDs double as view types: items report them from type() and the adapter
     * inflates them directly.
     */
    public static final int continueLearnLayoutType = R.layout.sc_home_continue_learn_layout;
    public static final int outDayGoodsLayoutType = R.layout.sc_home_out_day_goods_layout;

    private TipsAdapter adapter;
    private CountdownHandler countdownHandler;

    private OnItemRemoveListener itemRemoveListener;

    public interface OnItemRemoveListener {
        void onAllItemsRemoved();
    }

    public PopupTipsRecyclerView(@NonNull Context context) {
        super(context);

        init();
    }

    public PopupTipsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PopupTipsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        adapter = new TipsAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // Every item, including the last, gets a 10dp bottom gap.
                outRect.bottom = DensityUtils.dip2px(10.0F);
            }
        });

        // The handler holds this view only weakly and passes it to handleMessage.
        countdownHandler = new CountdownHandler(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending ticks so no countdown step runs after the view leaves its window.
        cancelCountdown();
    }

    private static class CountdownHandler extends WeakHandler<PopupTipsRecyclerView> {

        public CountdownHandler(PopupTipsRecyclerView object) {
            super(object);
        }

        @Override
        protected void handleMessage(PopupTipsRecyclerView object, Message msg) {
            // removedList gathers items whose counter hits zero; removedIndexList, despite its
            // name, gathers the positions of items still counting that need a text refresh.
            List<ListItem> removedList = new ArrayList<>();
            List<Integer> removedIndexList = new ArrayList<>();
            boolean needRemove = false;
            for (int i = 0; i < object.adapter.getDatas().size(); i++) {
                ListItem item = object.adapter.getDatas().get(i);
                if (item.type() == outDayGoodsLayoutType) {
                    OutDayGoodsItem goodsItem = (OutDayGoodsItem) item;
                    // Each tick lowers the counter by one: 3 becomes 2 and the card is refreshed,
                    // while 1 becomes 0 and the card is queued for removal.
                    goodsItem.setMaxCount(goodsItem.getMaxCount() - 1);
                    if (goodsItem.getMaxCount() == 0) {
                        removedList.add(goodsItem);
                    } else {
                        removedIndexList.add(i);
                        // Set when at least one item is still counting; it alone decides whether
                        // another tick is scheduled.
                        needRemove = true;
                    }
                }
            }

            // Refreshes run before any removal, so the positions gathered in the first pass still
            // point at the right items.
            for (Integer integer : removedIndexList) {
                object.adapter.notifyItemChanged(integer, "time");
            }
            // Each removed item is found again by identity, because every removal shifts later
            // positions: after removing index 0, the item at index 1 moves to 0.
            for (ListItem removedItem : removedList) {
                for (int i = 0; i < object.adapter.getDatas().size(); i++) {
                    if (removedItem == object.adapter.getDatas().get(i)) {
                        object.adapter.removeData(i);
                        object.adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }

            // Once no counter is running, ticking stops until startCountdown is called again.
            // Removals here do not call the remove listener; only the close buttons do.
            if (needRemove) {
                Message next = obtainMessage(0);
                sendMessageDelayed(next, 1000);
            }
        }
    }

    /**
     * The close view's tag is the ListItem set by the holders. An item no longer in the data gives
     * index -1, and nothing happens.
     */
    private View.OnClickListener removeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ListItem item = (ListItem) v.getTag();
            int index = -1;
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (item == adapter.getDatas().get(i)) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                adapter.removeData(index);
                adapter.notifyItemRemoved(index);
                // The listener fires only when a close tap empties the list.
                if (adapter.getDatas().size() == 0) {
                    if (itemRemoveListener != null) {
                        itemRemoveListener.onAllItemsRemoved();
                    }
                }
            }
        }
    };

    /**
     * The card's tag is the log bean set by ContinueLearnViewHolder. After a stat event, a
     * positive scheduleId opens the schedule stage detail, otherwise a live log opens live detail,
     * and anything else opens recorded detail.
     */
    private View.OnClickListener continueLearnClickListener = v -> {
        ShowLastUserGoodsVideoLogBean log = (ShowLastUserGoodsVideoLogBean) v.getTag();
        StatAgent2.onEvent(getContext(), "MyLearning_clickBacktoLearn");
        if (log.scheduleId > 0) {
            IntentCourseSchedule intentCourseSchedule = new IntentCourseSchedule();
            intentCourseSchedule.setScheduleId(log.scheduleId);
            intentCourseSchedule.setCategoryId(log.category);
            intentCourseSchedule.setCategoryName("");
            intentCourseSchedule.setGoodsId(log.goodsId);

            IntentStage stage = new IntentStage();
            stage.setStageGroupId(log.stageGroupId);
            stage.setStageGroupName("");
            stage.setStageId(log.stageId);
            stage.setStageName("");
            CourseScheduleStageDetailActivity.start(getContext(), intentCourseSchedule, stage, log.goodsId,
                    log.secondCategory, log.category, log.buyOrderId, 0, log.lessonId, log.resourceId, 0, 0);
        } else if (log.isCourseLive) {
            // liveProductId is narrowed to int for the live screen.
            CourseLiveDetailActivity.start(getContext(), (int) log.liveProductId,
                    log.category, log.goodsId, log.courseName, log.secondCategory,
                    log.lessonId, log.buyOrderId, 0);
        } else {
            CourseRecordDetailActivity.start(getContext(), log.courseId,
                    log.category, log.goodsId, log.courseName,
                    log.secondCategory, log.lessonId, log.buyOrderId, 0);
        }
    };

    /**
     * Keeps at most one continue-learning card: the first existing one is dropped, and the new
     * card is appended after the remaining items.
     */
    public void addContinueLearn(ShowLastUserGoodsVideoLogBean showLastUserGoodsVideoLogBean) {
        for (ListItem item : adapter.getDatas()) {
            if (item.type() == continueLearnLayoutType) {
                // The loop must stop right after removing, because carrying on with a for-each
                // over a list just changed can throw ConcurrentModificationException.
                adapter.getDatas().remove(item);
                break;
            }
        }

        LastVideoLogItem lastVideoLogItem = new LastVideoLogItem();
        lastVideoLogItem.setLog(showLastUserGoodsVideoLogBean);
        // The holder attaches the detail listener to the close icon, so this is what removes the
        // card.
        lastVideoLogItem.setDetailListener(removeClickListener);
        lastVideoLogItem.setClickListener(continueLearnClickListener);
        adapter.addData(lastVideoLogItem);
        // A full refresh is needed because the removal above changed the data without any notify
        // call.
        adapter.notifyDataSetChanged();

    }

    private View.OnClickListener goodsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            OutDayGoods goods = (OutDayGoods) v.getTag();
            // Goods of type 5 open the CSPro home screen; every other type opens the study goods
            // detail.
            if (goods.getGoodsType() == 5) {
                CSProNewHomeActivity.Companion.start(v.getContext(), goods.getGoodsId(), goods.getGoodsName(),
                        goods.getSecondCategoryId(), goods.getEndTime(), goods.getOrderId(),
                        goods.getBuyType(), goods.getGoodsType(), "", 1);
            } else {
                StudyGoodsDetailActivity.launch(v.getContext(), goods.getGoodsId(), goods.getOrderId(),
                        goods.getBuyType(), goods.getSecondCategoryId());
            }
        }
    };

    public void showOutDayGoods(List<OutDayGoods> data) {
    }

    public void cancelCountdown() {
        // Only messages with what 0 exist, so this drops every pending tick.
        countdownHandler.removeMessages(0);
    }

    public void startCountdown() {
        // The first tick comes one second later, and only if the adapter holds at least one item
        // of any type.
        if (adapter.getItemCount() > 0) {
            Message message = countdownHandler.obtainMessage(0);
            countdownHandler.sendMessageDelayed(message, 1000);
        }
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        itemRemoveListener = listener;
    }

    /**
     * Creates a holder matching the layout-ID view type; any other type yields null.
     */
    private class TipsAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

        public TipsAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == continueLearnLayoutType) {
                viewHolder = new ContinueLearnViewHolder(LayoutInflater.from(mContext).inflate(continueLearnLayoutType, parent, false));
            } else if (viewType == outDayGoodsLayoutType) {
                viewHolder = new OutDayGoodsViewHolder(LayoutInflater.from(mContext).inflate(outDayGoodsLayoutType, parent, false));
            }
            return viewHolder;
        }
    }
}

/*
 * Highlights the first course row of the study-center list with a guide overlay. showCourseUpGuide
 * and showCourseHideGuide follow one path: return when the adapter holds no goods, find the first
 * TYPE_COURSE row, scroll it into view with scrollToItem, and after a delay look up its holder and
 * show a HiGuide overlay. The overlay's close listener stores a preference flag and then dismisses
 * it. performSwipeHint and simulateSwipe build a synthetic horizontal drag from MotionEvents and
 * dispatch it to the activity's coordinator layout. Every method touches views, so calls belong on
 * the UI thread.
 */
package com.zaltenex.newclass.studycenter.home.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBUserGoods;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.zaltenex.newclass.studycenter.home.holder.GoodsItemHolder;
import com.zaltenex.newclass.widget.callback.GuideCallback;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.guide.GuideComponents;
import com.lorlanex.android.platform.widgets.guide.GuideView;
import com.lorlanex.android.platform.widgets.guide.HiGuide;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心首页课程列表的引导展示
 */
public class GuideHelper {

    /**
     * 在第一个课程条目上显示课程上移引导
     */
    public static void showCourseUpGuide(final Context context, final RecyclerView recyclerView, final StudyCenterAdapter adapter) {

        // The goods list is separate from the base-class rows scanned below.
        final List<DBUserGoods> goods = adapter.getGoods();
        if (goods.size() <= 0) {
            return;
        }

        // Null items are skipped, and the break after scheduling leaves a single overlay per call.
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            ListItem listItem = adapter.getItem(i);
            if (listItem == null) {
                continue;
            }

            if (listItem.type() == StudyCenterAdapter.TYPE_COURSE) {
                // Scrolling before the delay lets the row be laid out at its new position by the
                // time its holder is looked up.
                scrollToItem(i, recyclerView, adapter);
                final int finalI = i;
                // The 200 ms delay lets the scroll settle before the row is looked up.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(finalI);
                        View itemView = null;
                        if (viewHolder != null) {
                            itemView = viewHolder.itemView;
                        }

                        // Without an attached holder there is no view to highlight, so nothing is
                        // shown and the preference flag stays unset.
                        if (itemView == null)  {
                            return;
                        }

                        // The flag is written only from the close listener, so it is recorded when
                        // the overlay is closed, not when it is shown.
                        new HiGuide(context)
                                .addHighLight(itemView,
                                        new int[]{
                                                DensityUtils.dp2px(4.0F),
                                                DensityUtils.dp2px(4.0F)},
                                        36,
                                        new GuideComponents.StudyLogView(R.layout.sc_home_guide_course_up,
                                                3, 1002),
                                        DensityUtils.dp2px(5.0F))
                                .setCancelable(false)
                                .setOnCloseListener(v -> {
                                    // 标记引导已展示
                                    PrefStore.getInstance().markShowCourseSetTopGuide();
                                    ((GuideView) v).dismiss();
                                })
                                .show();
                    }
                }, 200);
                break;
            }


        }

    }

    /**
     * 在第一个课程条目上显示课程隐藏引导
     */
    public static void showCourseHideGuide(final Context context, final RecyclerView recyclerView, final StudyCenterAdapter adapter, final GuideCallback callback) {

        // Same early return and first-course scan as showCourseUpGuide.
        final List<DBUserGoods> goods = adapter.getGoods();
        if (goods.size() <= 0) {
            return;
        }

        for (int i = 0; i < adapter.getDatas().size(); i++) {
            ListItem listItem = adapter.getItem(i);
            if (listItem == null) {
                continue;
            }

            if (listItem.type() == StudyCenterAdapter.TYPE_COURSE) {
                final int finalI = i;
                scrollToItem(finalI, recyclerView, adapter);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cast relies on TYPE_COURSE rows being rendered by GoodsItemHolder,
                        // which is what onCreateViewHolder creates for that type.
                        GoodsItemHolder viewHolder = (GoodsItemHolder) recyclerView.findViewHolderForAdapterPosition(finalI);

                        if (viewHolder == null) {
                            return;
                        }

                        final DBUserGoods course = (DBUserGoods) viewHolder.itemView.getTag();
                        final View itemView = viewHolder.itemView;

                        // A further 100 ms delay before the overlay appears; this close listener
                        // records markShowCourseHideGuide instead.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new HiGuide(context)
                                        .addHighLight(itemView,
                                                new int[]{
                                                        DensityUtils.dp2px(4.0F),
                                                        DensityUtils.dp2px(4.0F)},
                                                36,
                                                new GuideComponents.StudyLogView(R.layout.sc_home_guide_course_hide,
                                                        3, 1002),
                                                DensityUtils.dp2px(5.0F))
                                        .setCancelable(false)
                                        .setOnCloseListener(v -> {
                                            // 标记引导已展示
                                            PrefStore.getInstance().markShowCourseHideGuide();
                                            ((GuideView) v).dismiss();
                                        })
                                        .show();
                            }
                        }, 100);

                    }
                }, 200);
                break;
            }


        }

    }

    /**
     * When the row is attached but only partly visible, the scroll distance depends on the
     * adapter's live count: more than two lives scrolls two item heights, exactly one scrolls one
     * item height, and none or exactly two scrolls the hidden part plus half an item. Example:
     * itemHeight 300 with 120 px visible and no lives scrolls 180 + 150 = 330 px.
     */
    private static void scrollToItem(int position, RecyclerView rvStudyCenter, StudyCenterAdapter adapter) {
        if (rvStudyCenter.findViewHolderForAdapterPosition(position) != null) {
            View itemView = rvStudyCenter.findViewHolderForAdapterPosition(position).itemView;
            Rect visibleRect = new Rect(); // 不可见高度=itemHeight-(rect.bottom-rect.top)
            itemView.getLocalVisibleRect(visibleRect);
            int scrollHeight = 0;
            int itemHeight = itemView.getHeight();

            // A fully visible row is left where it is.
            if (visibleRect.bottom - visibleRect.top < itemHeight) {
                if (adapter.getLiveList().size() > 2) {
                    scrollHeight = itemHeight * 2;
                } else if (adapter.getLiveList().size() == 1) {
                    scrollHeight = itemHeight;
                } else {
                    scrollHeight = itemHeight - (visibleRect.bottom - visibleRect.top);
                    scrollHeight = scrollHeight + itemHeight / 2;
                }
                rvStudyCenter.scrollBy(0, scrollHeight);
            }
        } else {
            // A row with no attached holder has no measurable size, so the list scrolls half a
            // screen height toward it.
            rvStudyCenter.scrollBy(0, DensityUtils.getScreenHeight(rvStudyCenter.getContext()) / 2);
        }
    }

    /**
     * 模拟触发滑动操作来显示滑动控制栏
     */
    private static void performSwipeHint(GoodsItemHolder viewHolder)
    {
        // The drag runs through the row's vertical centre, from its horizontal centre leftward by
        // upLayout's width. Example: row at window (0, 500), 1080 wide and 200 tall, upLayout 240
        // wide: start (540, 600), end (300, 600).
        int location[] = new int[2];
        viewHolder.itemView.getLocationInWindow(location);

        float startX = location[0] + viewHolder.itemView.getWidth() / 2;
        float startY = location[1] + viewHolder.itemView.getHeight() / 2;
        float endX = location[0] + viewHolder.itemView.getWidth() / 2 - viewHolder.upLayout.getWidth();
        float endY = location[1] + viewHolder.itemView.getHeight() / 2;

        // The item's context must be an Activity or the cast throws; if the coordinator layout is
        // not found, simulateSwipe returns without dispatching.
        simulateSwipe(((Activity) viewHolder.itemView.getContext()).getWindow().getDecorView().findViewById(R.id.coordinator_layout), startX, startY, endX, endY);
    }

    /**
     * 使用MotionEvent来实现模拟滑动
     *
     * @param targetView 要模拟在哪个View滑动
     * @param startX     起始的x坐标
     * @param startY     起始的y坐标
     * @param endX       结束的x坐标
     * @param endY       结束的y坐标
     */
    private static void simulateSwipe(View targetView, float startX, float startY,
                                      float endX, float endY) {
        if (targetView == null){
            return;
        }

        boolean up = false;
        boolean down = false;
        boolean vertical = false;

        long startTime = SystemClock.uptimeMillis();

        // 计算分段x与y偏移量
        float moveX = (endX - startX) / MOVE_STEP_COUNT;
        // Splits the drag into MOVE_STEP_COUNT equal steps; 540 to 300 gives moveX -40 and moveY
        // 0.
        float moveY = (endY - startY) / MOVE_STEP_COUNT;

        // down is one flag for both axes, true when either step is negative; vertical marks the
        // dominant axis.
        down = (moveX < 0 || moveY < 0) ? true : false;
        vertical = Math.abs(moveY) > Math.abs(moveX) ? true : false;

        // 触屏按下的事件
        MotionEvent actionDown = MotionEvent.obtain(startTime, startTime,
                MotionEvent.ACTION_DOWN, startX, startY, 0);
        // 将按下事件发送给目标View
        targetView.dispatchTouchEvent(actionDown);

        // Collected so each move event can be recycled after the up event is sent.
        List<MotionEvent> moveEvents = new ArrayList<>();

        int time = 0;
        float currentX = startX;
        float currentY = startY;
        float extraOffset = 0;
        for (int i = 0; i < MOVE_STEP_COUNT; i++) {
            currentX += moveX + extraOffset;
            currentY += moveY + extraOffset;

            // Passing the end point snaps the coordinate to it; the last snap in a step decides
            // up, the X snap setting it for a horizontal drag and the Y snap for a vertical one,
            // and up ends the loop after this step's move is sent.
            if ((down && currentX < endX) || (!down && currentX > endX)) {
                currentX = endX;
                up = !vertical;
            }

            if ((down && currentY < endY) || (!down && currentY > endY)) {
                currentY = endY;
                up = vertical;
            }

            // Each step adds MOVE_STEP_TIME ms, so a full drag spans 120 ms. In the -40 example X
            // goes 500, 460, 420, 380, 340, 300; 300 is not below the end, so no snap happens and
            // the loop simply runs out.
            time += (MOVE_STEP_TIME + extraOffset);

            MotionEvent actionMove = obtainMoveEvent(startTime, startTime + time, currentX, currentY);
            moveEvents.add(actionMove);
            // 将该移动事件发送给目标View
            targetView.dispatchTouchEvent(actionMove);

            if (up) {
                break;
            }
        }

        // 触屏松开的事件
        MotionEvent actionUp = MotionEvent.obtain(startTime, startTime + time, MotionEvent.ACTION_UP, currentX, currentY, 0);
        // 将松开事件发送给目标View
        targetView.dispatchTouchEvent(actionUp);

        // 回收
        actionDown.recycle();
        // MotionEvent.obtain draws from a shared pool, so each obtained event is recycled after
        // dispatch.
        for (int i = 0; i < moveEvents.size(); i++) {
            moveEvents.get(i).recycle();
        }
        actionUp.recycle();
    }

    /**
     * 移动的分段次数
     */
    private static final int MOVE_STEP_COUNT = 6;

    /**
     * 每次移动的时间间隔
     */
    private static final int MOVE_STEP_TIME = 20;

    /**
     * 创建移动事件
     */
    private static MotionEvent obtainMoveEvent(long touchDownTime, long eventTime, float x, float y) {
        // Passing the down time as each event's start ties the moves to one continuous gesture.
        return MotionEvent.obtain(touchDownTime, eventTime, MotionEvent.ACTION_MOVE, x, y, 0);
    }
}

/*
 * Binds a task row on a vertical timeline. Locked tasks get fixed grey drawables and text.
 * Unlocked tasks get white text, a finished icon that depends on the task state, and a circle and
 * background colour chosen from the row position. The dashed lines above and below the circle are
 * shown or hidden by the item's flags, which lets the first and last rows cap the line.
 */
package com.zaltenex.newclass.interactivelesson.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskInfo;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.item.TaskItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class TaskViewHolder extends BaseRecycleViewHolder<TaskItem> {
    /**
     * This array and BG_DRAWABLES are read with the same index, so both must stay the same length.
     * Eight entries each means eight colour pairs before the pattern repeats.
     */
    private static final int[] CIRCLE_DRAWABLES = {
            R.drawable.interactive_lesson_circle_1,
            R.drawable.interactive_lesson_circle_2,
            R.drawable.interactive_lesson_circle_3,
            R.drawable.interactive_lesson_circle_4,
            R.drawable.interactive_lesson_circle_5,
            R.drawable.interactive_lesson_circle_6,
            R.drawable.interactive_lesson_circle_7,
            R.drawable.interactive_lesson_circle_8
    };
    private static final int[] BG_DRAWABLES = {
            R.drawable.interactive_lesson_bg_1,
            R.drawable.interactive_lesson_bg_2,
            R.drawable.interactive_lesson_bg_3,
            R.drawable.interactive_lesson_bg_4,
            R.drawable.interactive_lesson_bg_5,
            R.drawable.interactive_lesson_bg_6,
            R.drawable.interactive_lesson_bg_7,
            R.drawable.interactive_lesson_bg_8
    };


    private ConstraintLayout itemLayout;
    private View topLine;
    private View bottomLine;
    private View circleView;
    private TextView nameView;
    private ImageView finishedIcon;

    public TaskViewHolder(View itemView) {
        super(itemView);

        itemLayout = itemView.findViewById(R.id.item_view);
        topLine = itemView.findViewById(R.id.dash_line_top);
        bottomLine = itemView.findViewById(R.id.dash_line_bottom);
        circleView = itemView.findViewById(R.id.circle);
        nameView = itemView.findViewById(R.id.task_name);
        finishedIcon = itemView.findViewById(R.id.icon_finish);
    }

    @Override
    public void onBindViewHolder(Context context, TaskItem item, int position) {
        super.onBindViewHolder(context, item, position);
        InteractiveLessonTaskInfo taskInfo = item.getTaskInfo();

        // Each branch sets the background, icon visibility and text colour, because recycled
        // holders otherwise keep the previous row's look.
        if (item.isLocked()) {
            circleView.setBackgroundResource(R.drawable.interactive_lesson_circle_unable);
            itemLayout.setBackgroundResource(R.drawable.interactive_lesson_bg_unable);
            finishedIcon.setVisibility(View.GONE);
            nameView.setTextColor(Color.parseColor("#D7D9DB"));
        } else {
            nameView.setTextColor(Color.WHITE);
            // Only the exact value 2 shows the finished icon; any other value hides it. Locked
            // rows always hide it.
            if (taskInfo.getIsFinished() == 2) {
                finishedIcon.setVisibility(View.VISIBLE);
            } else {
                finishedIcon.setVisibility(View.GONE);
            }
            // Colors cycle through the drawable sets by position
            int colorIndex = position % CIRCLE_DRAWABLES.length;
            // For example, position 9 gives 9 % 8 = 1, which selects the second circle and
            // background.
            circleView.setBackgroundResource(CIRCLE_DRAWABLES[colorIndex]);
            itemLayout.setBackgroundResource(BG_DRAWABLES[colorIndex]);
        }
        // The listener and tag go on the inner layout rather than on itemView, so clicks are taken
        // from that view.
        itemLayout.setOnClickListener(item.getClickListener());
        itemLayout.setTag(item);
        // Both line views are set on every bind so that recycled rows do not keep a stale
        // visibility.
        if (item.isHideTopLine()) {
            topLine.setVisibility(View.GONE);
        } else {
            topLine.setVisibility(View.VISIBLE);
        }
        if (item.isHideBottomLine()) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        nameView.setText(taskInfo.getTitle());
    }
}

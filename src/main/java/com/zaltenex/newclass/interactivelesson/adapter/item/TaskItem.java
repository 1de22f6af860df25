/*
 * List item for one task row. It wraps the task data with a locked flag, a click listener and
 * flags for hiding the timeline line above or below the row. TaskViewHolder reads all of these
 * when it binds.
 */
package com.zaltenex.newclass.interactivelesson.adapter.item;

import android.view.View;

import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskInfo;
import com.lorlanex.android.platform.model.ListItem;

public class TaskItem implements ListItem {
    public static final int TASK_TYPE = 3;

    private InteractiveLessonTaskInfo taskInfo;
    /**
     * All three booleans start false, so a new item is unlocked and shows both lines until its
     * setters are called.
     */
    private boolean locked = false;
    private View.OnClickListener clickListener;
    private boolean hideTopLine = false;
    private boolean hideBottomLine = false;

    public void setHideTopLine(boolean hideTopLine) {
        this.hideTopLine = hideTopLine;
    }

    public void setHideBottomLine(boolean hideBottomLine) {
        this.hideBottomLine = hideBottomLine;
    }

    public boolean isHideTopLine() {
        return hideTopLine;
    }

    public boolean isHideBottomLine() {
        return hideBottomLine;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Two items are equal when their task data are equal; lock state, listener and line flags are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so a subclass instance is never equal to a TaskItem.
        if (obj == null || obj.getClass() != TaskItem.class) {
            return false;
        } else {
            TaskItem taskItem = (TaskItem) obj;
            // This calls equals on this item's taskInfo, so taskInfo must be set before equals is
            // used.
            return taskInfo.equals(taskItem.getTaskInfo());
        }
    }

    public void setTaskInfo(InteractiveLessonTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public InteractiveLessonTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int type() {
        return TASK_TYPE;
    }
}

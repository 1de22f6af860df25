/*
 * Leaf node for the homework row that follows a lesson in a stage's list. It carries the lesson, a
 * display position, a last-in-group flag and a click listener. buildStageNodes fills these, and
 * CourseScheduleHomeworkProvider reads them when binding.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.db.entity.DBScheduleLesson;

import java.util.List;

public class CourseScheduleHomeworkItem extends BaseExpandNode {

    private int order;
    private int position;
    private String title;
    private DBScheduleLesson lesson;
    private boolean lastInGroup;
    /**
     * Set through setClickListener or directly. The provider attaches it to the row only when it
     * is non-null.
     */
    public View.OnClickListener clickListener;

    public CourseScheduleHomeworkItem(DBScheduleLesson lesson) {
        this.lesson = lesson;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getPosition() {
        return position;
    }

    public DBScheduleLesson getLesson() {
        return lesson;
    }

    /**
     * Falls back to an empty string when no lesson is set, so callers need no null check.
     */
    public String getLessonName() {
        return lesson != null ? lesson.getName(): "";
    }

    public boolean isLastInGroup() {
        return lastInGroup;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLastInGroup(boolean lastInGroup) {
        this.lastInGroup = lastInGroup;
    }

    public void setLesson(DBScheduleLesson lesson) {
        this.lesson = lesson;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Having no children makes this node a leaf, so expanding it inserts nothing under it.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

/*
 * Leaf node for one lesson row, pairing the lesson with a related lesson and carrying per-row
 * flags and a click handler that SimpleLessonProvider reads when binding. getChildNode always
 * returns null, so this node has no children to expand.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.view.View;

import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.CourseScheduleActionListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LessonItem extends com.chad.library.adapter.base.entity.node.BaseNode {
    private DBScheduleLesson lesson;
    /**
     * SimpleLessonProvider calls getLessonWorkId on this without a null check, so it must be set
     * before the row is bound. A work id above 0 is passed to bindPlaybackLesson as true.
     */
    private DBScheduleLesson relatedLesson;
    public CourseScheduleActionListener clickCallback;

    /**
     * Attached to the row's homeworkClickView, whose tag is set to the lesson so the handler can
     * read it from the view.
     */
    public View.OnClickListener clickListener;

    /**
     * Passed to bindPlaybackLesson on its own, separately from the highlight flag worked out from
     * the activity's last-viewed lesson.
     */
    private boolean highlighted;
    /**
     * When true, the row gets the group-end background; otherwise it gets plain white.
     */
    private boolean lastInGroup;
    /**
     * Handed to bindPlaybackLesson unchanged.
     */
    private int position;

    public LessonItem(DBScheduleLesson lesson, DBScheduleLesson relatedLesson) {
        this.lesson = lesson;
        this.relatedLesson = relatedLesson;

    }

    public DBScheduleLesson getLesson() {
        return lesson;
    }

    public DBScheduleLesson getRelatedLesson() {
        return relatedLesson;
    }

    public CourseScheduleActionListener getClickCallback() {
        return clickCallback;
    }

    public void setClickCallback(CourseScheduleActionListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Returns "" when no lesson is set.
     */
    public String getLessonName() {
        return lesson != null ? lesson.getName() : "";
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLastInGroup() {
        return lastInGroup;
    }

    public void setLastInGroup(boolean lastInGroup) {
        this.lastInGroup = lastInGroup;
    }

    public void setLesson(DBScheduleLesson lesson) {
        this.lesson = lesson;
    }

    public void setRelatedLesson(DBScheduleLesson relatedLesson) {
        this.relatedLesson = relatedLesson;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public List<com.chad.library.adapter.base.entity.node.BaseNode> getChildNode() {
        return null;
    }
}

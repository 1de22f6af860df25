/*
 * Tree node for one expandable lesson row. It carries the schedule lesson together with the
 * display state and click handlers that RelatedLessonProvider reads when binding the row. The node
 * adapter takes the children from getChildNode. getLessonName and isPaperLesson fall back to ""
 * and false when no lesson is set.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.CourseScheduleActionListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ExpandableLessonItem extends BaseExpandNode {

    /**
     * May be null for getLessonName and isPaperLesson, but RelatedLessonProvider.convert calls
     * methods on it directly, so a bound item needs a lesson.
     */
    private DBScheduleLesson lesson;
    // 子集数据
    private List<com.chad.library.adapter.base.entity.node.BaseNode> children;
    // 是否展开
    private int progressState;
    // 展示时间
    private String displayTime;
    private int index;
    private boolean lastInGroup;
    /**
     * Passed into bindLiveLesson, and only for rows whose relation type is live_lesson.
     */
    private View.OnClickListener expandClickListener;

    public CourseScheduleActionListener getClickCallback() {
        return clickCallback;
    }

    public void setClickCallback(CourseScheduleActionListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * RelatedLessonProvider.onClick forwards row clicks here with the node and its position. When
     * this is null, the click does nothing.
     */
    public CourseScheduleActionListener clickCallback;
    //课件
    public View.OnClickListener contentClickListener;


    /**
     * The children list is kept by reference, not copied. The expanded flag keeps the
     * BaseExpandNode default because, unlike ExpandableStageItem, this constructor does not set
     * it.
     */
    public ExpandableLessonItem(DBScheduleLesson lesson, List<com.chad.library.adapter.base.entity.node.BaseNode> children) {
        this.lesson = lesson;
        this.children = children;

    }

    /**
     * RelatedLessonProvider pads this value to two digits for the order label. A value of 1,
     * combined with the expanded flag, selects the rounded white or group-start background instead
     * of the group-end or white one.
     */
    public void setProgressState(int progressState) {
        this.progressState = progressState;
    }

    public void setExpandClickListener(View.OnClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
    }

    public void setContentClickListener(View.OnClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setLesson(DBScheduleLesson lesson) {
        this.lesson = lesson;
    }

    @Nullable
    @Override
    public List<com.chad.library.adapter.base.entity.node.BaseNode> getChildNode() {
        return children;
    }

    public DBScheduleLesson getLesson() {
        return lesson;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public int getProgressState() {
        return progressState;
    }

    public View.OnClickListener getExpandClickListener() {
        return expandClickListener;
    }

    public View.OnClickListener getContentClickListener() {
        return contentClickListener;
    }

    public String getLessonName() {
        return lesson != null ? lesson.getName() : "";
    }

    public boolean isPaperLesson() {
        return lesson != null && lesson.isPaperType();
    }

    public boolean isLastInGroup() {
        return lastInGroup;
    }

    public void setLastInGroup(boolean lastInGroup) {
        this.lastInGroup = lastInGroup;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

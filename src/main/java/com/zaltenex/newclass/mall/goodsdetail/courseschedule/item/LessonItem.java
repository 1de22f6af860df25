/*
 * Wraps one ScheduleLesson as a leaf node of the course schedule tree.
 * GoodsDetailScheduleListView.buildItems creates one per lesson, then sets its category id and its
 * 1-based position within the stage. The item type is fixed, and the node never reports children.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.item;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.courseschedule.entity.ScheduleLesson;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LessonItem extends DownloadResourceBean {
    /**
     * Returned by getItemType for every instance, whatever lesson it holds.
     */
    public static final int TYPE_LESSON = 3;
    private ScheduleLesson lesson;
    private String title;
    public CourseScheduleActionListener stage;
    private int index;
    private int categoryId;

    public LessonItem(ScheduleLesson lesson) {
        this.lesson = lesson;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public CourseScheduleActionListener getStage() {
        return stage;
    }

    public ScheduleLesson getLesson() {
        return lesson;
    }

    /**
     * Returns an empty string when no lesson is set, so callers need not null-check the lesson
     * themselves.
     */
    public String getLessonName() {
        return lesson != null ? lesson.getName() : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLesson(ScheduleLesson lesson) {
        this.lesson = lesson;
    }

    public void setStage(CourseScheduleActionListener stage) {
        this.stage = stage;
    }

    @Override
    public int getItemType() {
        return TYPE_LESSON;
    }
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns null rather than an empty list, because a lesson node has no children and never
        // expands further.
        return null;
    }
}

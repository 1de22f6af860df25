/*
 * Leaf node that wraps a DBLesson for the node-based adapter. It carries a view type, a click
 * listener, a schedule action listener and an expanded flag for the code that binds it.
 * getChildNode returns null, so the node has no children.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.CourseScheduleActionListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LessonRecordItem extends BaseNode {

    /**
     * 0 until setItemType is called; the providers shown register types 1 and 3.
     */
    private int itemType;
    public View.OnClickListener clickListener;
    private DBLesson lesson;
    public CourseScheduleActionListener scheduleInfo;
    private DBScheduleLesson scheduleLesson;
    /**
     * A plain stored flag; this node has no children to expand.
     */
    private boolean expanded;

    public LessonRecordItem(DBLesson lesson) {
        this.lesson = lesson;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getItemType() {
        return itemType;
    }

    public CourseScheduleActionListener getScheduleInfo() {
        return scheduleInfo;
    }

    public DBLesson getLesson() {
        return lesson;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setLesson(DBLesson lesson) {
        this.lesson = lesson;
    }

    public void setScheduleInfo(CourseScheduleActionListener scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        // Returning null marks the node as a leaf.
        return null;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

/*
 * Expandable node wrapping a StageLive that may own child nodes. The two-argument constructor or
 * setSubItems supplies them, and getChildNode returns that same list for the adapter to expand
 * into. It also carries a view type, span size, title, primary and secondary click listeners, and
 * a schedule action listener.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.server.entity.StageLive;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.CourseScheduleActionListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class StageLiveMultiItem extends BaseExpandNode {

    private int itemType;
    private int spanSize;
    private String title;
    public View.OnClickListener clickListener;
    private View.OnClickListener secondClickListener;
    private StageLive stageLive;
    /**
     * Null when built with the one-argument constructor and never set; getChildNode then returns
     * null and the node acts as a leaf. The list is kept by reference, so later changes by the
     * caller appear as children.
     */
    private List<BaseNode> subItems;
    public CourseScheduleActionListener scheduleInfo;

    public StageLiveMultiItem(StageLive stageLive) {
        this.stageLive = stageLive;
    }

    public StageLiveMultiItem(StageLive stageLive, List<BaseNode> subItems) {
        this.stageLive = stageLive;
        this.subItems = subItems;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public CourseScheduleActionListener getScheduleInfo() {
        return scheduleInfo;
    }

    public View.OnClickListener getSecondClickListener() {
        return secondClickListener;
    }

    public StageLive getStageLive() {
        return stageLive;
    }

    public void setStageLive(StageLive stageLive) {
        // Swaps the wrapped data without touching subItems, so existing children stay attached.
        this.stageLive = stageLive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubItems(List<BaseNode> subItems) {
        this.subItems = subItems;
    }

    public void setScheduleInfo(CourseScheduleActionListener scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns the stored list itself rather than a copy.
        return subItems;
    }
}

/*
 * Wraps a StageGroupInfo as the top, expandable level of the ScheduleAdapter tree. It reports
 * TYPE_STAGE_GROUP so the adapter picks its provider, and hands the library its stage nodes for
 * expanding.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.courseschedule.entity.StageGroupInfo;

import java.util.List;

/**
 * A stage group heading of the course schedule, with its stages as children.
 */
public class StageGroupItem extends BaseExpandNode implements MultiItemEntity {
    /**
     * Must differ from StageItem.TYPE_STAGE and the lesson type, since each value selects exactly
     * one RowProvider.
     */
    public static final int TYPE_STAGE_GROUP = 1;
    private final List<BaseNode> children;
    private final StageGroupInfo info;

    public StageGroupItem(List<BaseNode> children, StageGroupInfo info) {
        this.children = children;
        this.info = info;
    }

    public StageGroupInfo getInfo() {
        return info;
    }

    @Override
    public int getItemType() {
        return TYPE_STAGE_GROUP;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}

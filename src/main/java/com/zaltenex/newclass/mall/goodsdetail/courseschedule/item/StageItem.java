/*
 * Wraps a StageDetailInfo as the middle, expandable level of the ScheduleAdapter tree. It reports
 * TYPE_STAGE for provider lookup and hands the library the lesson nodes given at construction.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.courseschedule.entity.StageDetailInfo;

import java.util.List;

/**
 * A stage of the course schedule, with its lessons as children (null when it has none).
 */
public class StageItem extends BaseExpandNode implements MultiItemEntity {
    public static final int TYPE_STAGE = 2;
    private final List<BaseNode> children;
    private final StageDetailInfo info;

    public StageItem(List<BaseNode> children, StageDetailInfo info) {
        this.children = children;
        this.info = info;
    }

    public StageDetailInfo getInfo() {
        return info;
    }

    @Override
    public int getItemType() {
        return TYPE_STAGE;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returns the constructor's list reference as is, so it may be null, and later changes to
        // that list show up here.
        return children;
    }
}

package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.velrono.data.db.entity.DBCourseScheduleStage;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Stage header node. The children list is held by reference, not copied, so later changes to the
 * passed list show through getChildNode().
 */
public class ExpandableStageItem extends BaseExpandNode {

    private DBCourseScheduleStage stage;
    private List<com.chad.library.adapter.base.entity.node.BaseNode> children;

    public ExpandableStageItem(List<com.chad.library.adapter.base.entity.node.BaseNode> children, DBCourseScheduleStage stage) {
        this.children = children;
        this.stage = stage;

        setExpanded(false);
    }

    public void setStage(DBCourseScheduleStage stage) {
        this.stage = stage;
    }

    @Nullable
    @Override
    public List<com.chad.library.adapter.base.entity.node.BaseNode> getChildNode() {
        return children;
    }

    public DBCourseScheduleStage getStage() {
        return stage;
    }

}

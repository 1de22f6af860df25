package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.velrono.data.db.entity.DBCourseScheduleStage;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Stage header node. The children list is held by reference, not copied, so later changes to the
 * passed list show through a().
 */
public class ExpandableStageItem extends BaseExpandNode {

    private DBCourseScheduleStage stage;
    private List<com.chad.library.adapter.base.entity.node.BaseNode> children;
    /**
     * Only setExpanded and isExpanded touch this private field. The constructor's a(false) call
     * cannot reach it.
     */
    private boolean expanded; // 展开状态

    public ExpandableStageItem(List<com.chad.library.adapter.base.entity.node.BaseNode> children, DBCourseScheduleStage stage) {
        this.children = children;
        this.stage = stage;

        a(false);
    }

    public void setStage(DBCourseScheduleStage stage) {
        this.stage = stage;
    }

    @Nullable
    @Override
    public List<com.chad.library.adapter.base.entity.node.BaseNode> getChildNode() {
        return children;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public DBCourseScheduleStage getStage() {
        return stage;
    }

    public boolean isExpanded() {
        return expanded;
    }
}

/*
 * Row holding one self-selected task bean, read and written through its getter and setter; type()
 * always returns LAYOUT_SECOND_NODE, the same layout id the type mapper gives ReviewListItem.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

/**
 * 自选任务二级节点列表 item
 */
public class SelfTaskNodeItem implements ListItem {

    public static final int LAYOUT_SECOND_NODE = R.layout.cspro_item_self_task_second_node;
    public static final int LAYOUT_SECOND_NODE_ALT = R.layout.cspro_item_self_task_second_node1;

    private CSProSelfTskItemBean task;

    /**
     * Set only through the one-argument constructor; the no-argument constructor leaves it false.
     */
    private boolean expanded;

    public SelfTaskNodeItem() {
    }

    public SelfTaskNodeItem(boolean expanded) {
        this.expanded = expanded;
    }

    public CSProSelfTskItemBean getTask() {
        return task;
    }

    public void setTask(CSProSelfTskItemBean task) {
        this.task = task;
    }

    @Override
    public int type() {
        return LAYOUT_SECOND_NODE;
    }
}

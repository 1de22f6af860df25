/*
 * Delegate for second-level rows: it creates SelfTaskViewHolder with the CSProParams given at
 * construction and passes each node's CSProSelfTskItemBean, with its position, to the holder for
 * binding.
 */
package com.zaltenex.newclass.cspro.selftask.adapter;

import android.view.View;

import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.studyplan.SelfTaskNodeItem;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;

public class SelfTaskItemDelegate extends AdapterItem<SelfTaskViewHolder> {

    private CSProParams params;

    /**
     * With this constructor params stays null, and null is what each created holder receives.
     */
    public SelfTaskItemDelegate() {
    }

    public SelfTaskItemDelegate(CSProParams params) {
        this.params = params;
    }

    @Override
    public int getLayoutId() {
        return SelfTaskNodeItem.LAYOUT_SECOND_NODE;
    }

    @Override
    public SelfTaskViewHolder createHolder(View rootView) {
        return new SelfTaskViewHolder(rootView, params);
    }

    @Override
    public void bindHolder(SelfTaskViewHolder holder, int position, TreeNode node) {
        holder.bindSelfTask(position, (CSProSelfTskItemBean) node.getContent());
    }

    /**
     * Must equal the type the two-level fragment assigns to rows that are not top level.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

}

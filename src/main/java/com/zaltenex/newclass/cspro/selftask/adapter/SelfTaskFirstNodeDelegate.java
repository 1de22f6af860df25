/*
 * Binds a top-level tree row that shows the study method name and an expand/collapse icon, and
 * reports view type 0 so the adapter pairs it with top-level nodes.
 */
package com.zaltenex.newclass.cspro.selftask.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProSelfTaskFirstNodeBean;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.studycenter.R;

public class SelfTaskFirstNodeDelegate extends AdapterItem<SelfTaskFirstNodeDelegate.SelfTaskFirstNodeHolder> {


    @Override
    public int getLayoutId() {
        return R.layout.cspro_item_self_task_first_node;
    }

    @Override
    public SelfTaskFirstNodeHolder createHolder(View rootView) {
        return new SelfTaskFirstNodeHolder(rootView);
    }

    /**
     * The node's content must be a CSProSelfTaskFirstNodeBean or the cast fails. A node reporting
     * isEmpty hides the icon with INVISIBLE, so its space stays and labels stay aligned, and gets
     * a different label color. Any other node shows the icon, picked from the node's current
     * expanded state on every bind.
     */
    @Override
    public void bindHolder(SelfTaskFirstNodeHolder holder, int position, TreeNode node) {
        CSProSelfTaskFirstNodeBean bean = (CSProSelfTaskFirstNodeBean) node.getContent();
        holder.label.setText(bean.getStudyMethod());

        if (node.isEmpty()) {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.label.setTextColor(Color.parseColor("#8C8C8C"));
        } else {
            holder.label.setTextColor(Color.parseColor("#2A2C34"));
            holder.icon.setVisibility(View.VISIBLE);
            if (node.isExpanded()) {
                holder.icon.setImageResource(R.mipmap.cspro_ic_section_expand);
            } else {
                holder.icon.setImageResource(R.mipmap.cspro_ic_section_shrink);
            }
        }
    }

    /**
     * Must equal the type the owning adapter returns for top-level rows; the two-level fragment
     * maps top-level nodes to 0.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * Looks up the icon and label views once, when the holder is created, so each bind only sets
     * their values.
     */
    public static class SelfTaskFirstNodeHolder extends AdapterItem.BaseViewHolder2 {
        ImageView icon;
        TextView label;

        public SelfTaskFirstNodeHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            label = itemView.findViewById(R.id.tv_name);
        }
    }
}

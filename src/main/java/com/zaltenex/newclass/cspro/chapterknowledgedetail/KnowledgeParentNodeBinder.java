/*
 * Binds a top-level row of the knowledge tree: its name, its mastery circle, and a plus/minus icon
 * that expands or collapses the node's children through the owning tree adapter. It reports view
 * type 0 and inflates the parent layout. A 17dp bottom margin is set once, when each holder is
 * created rather than on every bind.
 */
package com.zaltenex.newclass.cspro.chapterknowledgedetail;

import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

/**
 * 顶层节点
 */
public class KnowledgeParentNodeBinder extends AdapterItem<KnowledgeViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.cspro_item_chapter_detail_tree_basic_and_combination;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public KnowledgeViewHolder provideViewHolder(View view) {
        // The inflated view may have no layout params yet, in which case the margin is left unset.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = DensityUtils.dp2px(17);
        }
        return new KnowledgeViewHolder(view);
    }

    @Override
    public void bindView(KnowledgeViewHolder holder, int position, TreeNode node) {
        CSProReviewReportByChapterBean.KnowledgeGraphVoListBean content =
                (CSProReviewReportByChapterBean.KnowledgeGraphVoListBean) node.getContent();

        holder.nameView.setText(content.getName());

        // A node whose children list is null or empty hides the icon, so it offers no toggle.
        if (node.getChildren() == null || node.getChildren().size() == 0) {
            // 隐藏展开按钮
            holder.iconView.setVisibility(View.GONE);
        } else {
            // 展开or收起按钮
            holder.iconView.setVisibility(View.VISIBLE);
            //是否展开
            if (node.isExpanded()) {
                // Minus means expanded and plus means collapsed. Because the activity expands
                // every top node first, a new tree starts with minus icons.
                holder.iconView.setImageResource(R.mipmap.cspro_ic_topic_set_minus1);
            } else {
                holder.iconView.setImageResource(R.mipmap.cspro_ic_topic_set_plus1);
            }
        }

        // 设置掌握程度
        holder.bindMasteryStatus(content);

        // A new listener replaces the old one on each bind. The click does nothing while the
        // binder has no adapter; otherwise it asks the adapter to toggle this node at the bound
        // position.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter() != null) {
                    getAdapter().toggle(node, position);
                }
            }
        });
    }
}

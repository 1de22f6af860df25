/*
 * Binds a child row of the knowledge tree: its name, fixed vertical padding, margins chosen by the
 * row's place among its siblings, and the mastery circle from KnowledgeViewHolder. It reports view
 * type 1 and inflates the child layout.
 */
package com.zaltenex.newclass.cspro.chapterknowledgedetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

/**
 * 子节点
 */
public class KnowledgeChildNodeBinder extends AdapterItem<KnowledgeViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.cspro_item_chapter_detail_tree_basic_and_combination_son;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public KnowledgeViewHolder provideViewHolder(View view) {
        return new KnowledgeViewHolder(view);
    }

    @Override
    public void bindView(KnowledgeViewHolder holder, int position, TreeNode node) {
        CSProReviewReportByChapterBean.KnowledgeGraphVoListBean content =
                (CSProReviewReportByChapterBean.KnowledgeGraphVoListBean) node.getContent();

        holder.nameView.setText(content.getName());

        // Set on every bind so each row, recycled or not, keeps 15dp above and below its content.
        holder.itemView.setPadding(0, DensityUtils.dp2px(15), 0, DensityUtils.dp2px(15));

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Every branch writes both margins, so a recycled row never keeps a previous row's values.
        // A single child or a first child is pulled up 10dp toward its parent, and a single child
        // or a last child gets 24dp below to separate it from the next group.
        if (content.isOnlyOneChild()) {
            lp.topMargin = DensityUtils.dp2px(-10);
            lp.bottomMargin = DensityUtils.dp2px(24);
        } else if (content.isFirstChild()) {
            lp.topMargin = DensityUtils.dp2px(-10);
            lp.bottomMargin = 0;
        } else if (content.isLastChild()) {
            lp.topMargin = 0;
            lp.bottomMargin = DensityUtils.dp2px(24);
        } else {
            lp.topMargin = 0;
            lp.bottomMargin = 0;
        }

        // 设置掌握程度
        holder.bindMasteryStatus(content);

        // Only rows whose node has no parent get the white rounded card.
        if (node.getParent() == null) {
            // 无父节点时设置卡片背景
            holder.applyCardBackground();
        }
    }
}

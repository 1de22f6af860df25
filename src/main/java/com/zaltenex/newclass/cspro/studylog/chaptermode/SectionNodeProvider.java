/*
 * Renders the section rows that sit between chapters and knowledge points in the study-log tree.
 * Each bind reads a SectionBean from the node for the name, and uses the node's expanded flag to
 * show a minus icon when open or a plus icon when closed.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.studycenter.R;

/** @Description 列表小节层级
 */

public class SectionNodeProvider extends AdapterItem<SectionNodeProvider.SectionViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.cspro_item_study_log_tree_section;
    }

    @Override
    public SectionViewHolder createViewHolder(View itemView) {
        return new SectionViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SectionViewHolder holder, int position, TreeNode treeNode) {
        // The node's content must be a SectionBean, or this cast throws ClassCastException.
        CSProStudyLogChapterRes.ChapterBean.SectionBean sectionBean = (CSProStudyLogChapterRes.ChapterBean.SectionBean) treeNode.getContent();
        holder.nameView.setText(sectionBean.getName());
        ImageView view = holder.iconView;
        // The icon is chosen only at bind time, so toggling the node has to be followed by a
        // rebind for the icon to change.
        if (treeNode.isExpanded()) {
            view.setImageResource(R.mipmap.cspro_ic_topic_set_minus);
        } else {
            view.setImageResource(R.mipmap.cspro_ic_topic_set_plus);
        }
    }

    @Override
    public int getViewType() {
        // Section rows use type 1, between the chapter (0) and knowledge (2) types in this
        // package.
        return 1;
    }

    public static class SectionViewHolder extends AdapterItem.BaseViewHolder2 {
        ImageView iconView;
        TextView nameView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            // These ids must be present in the section layout for binding to work.
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

}

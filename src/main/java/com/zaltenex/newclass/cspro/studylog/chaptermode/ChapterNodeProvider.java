/*
 * Renders chapter rows of the study-log tree. It names the row layout and builds a holder that
 * caches the icon and name views. On each bind it reads a chapter bean from the node to fill the
 * name and choose a plus or minus icon.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.studycenter.R;

/** @Description 列表章节层级
 */
public class ChapterNodeProvider extends AdapterItem<ChapterNodeProvider.ChapterViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.cspro_item_study_log_tree_chapter;
    }

    @Override
    public ChapterViewHolder createViewHolder(View itemView) {
        return new ChapterViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ChapterViewHolder holder, int position, TreeNode treeNode) {
        // The node's content must be a ChapterBean, or this cast throws ClassCastException.
        CSProStudyLogChapterRes.ChapterBean chapterBean = (CSProStudyLogChapterRes.ChapterBean) treeNode.getContent();
        holder.nameView.setText(chapterBean.getName());
        ImageView view = holder.iconView;
        // The icon reflects the expanded flag only when the row is bound, so after a toggle the
        // row must be bound again for the icon to switch.
        if (treeNode.isExpanded()) {
            view.setImageResource(R.mipmap.cspro_ic_topic_set_minus);
        } else {
            view.setImageResource(R.mipmap.cspro_ic_topic_set_plus);
        }
    }

    @Override
    public int getViewType() {
        // Chapter rows use type 0, while the section and knowledge providers in this package use 1
        // and 2.
        return 0;
    }

    public static class ChapterViewHolder extends AdapterItem.BaseViewHolder2 {
        ImageView iconView;
        TextView nameView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the chapter layout, or the fields stay null and binding
            // fails.
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

}

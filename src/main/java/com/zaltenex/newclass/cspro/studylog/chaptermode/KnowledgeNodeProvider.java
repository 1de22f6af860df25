/*
 * Renders the leaf knowledge-point rows of the study-log tree. Each bind casts the node content to
 * a KnowledgeListBean and shows its name and mastery-rate text.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode;

import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.studycenter.R;

/** @Description 知识点节点
 */

public class KnowledgeNodeProvider extends AdapterItem<KnowledgeNodeProvider.KnowledgeViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.cspro_item_study_log_tree_knowledge;
    }

    @Override
    public KnowledgeViewHolder createViewHolder(View itemView) {
        return new KnowledgeViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(KnowledgeViewHolder holder, int position, TreeNode treeNode) {
        // The node's content must be a KnowledgeListBean, or the cast throws ClassCastException.
        CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean knowledgeListBean = (CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean) treeNode.getContent();
        holder.titleView.setText(knowledgeListBean.getObjName());
        holder.statusView.setText(knowledgeListBean.getMasteryRateStr());
    }

    @Override
    public int getViewType() {
        // Knowledge rows use type 2, distinct from the chapter (0) and section (1) providers.
        return 2;
    }

    public static class KnowledgeViewHolder extends AdapterItem.BaseViewHolder2 {
        TextView titleView;
        TextView statusView;

        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            statusView = itemView.findViewById(R.id.status);

            // 拦截点击，不做处理
            itemView.setOnClickListener(v -> {

            });
        }
    }

}

/*
 * Lists report knowledge entries, where each row is a CSProStudyReportKnowledgeItemView built in
 * code. onBindViewHolder takes the entry at the row position from mDatas and passes the position
 * and entry to the view's bindData. CSProStudyReviewRecyclerviewAdapter extends this class and
 * replaces both methods to use its own view class.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReportKnowledge;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportKnowledgeItemView;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class CSProStudyReportRecyclerviewAdapter extends AbstractBaseRecycleViewAdapter<CSProReportKnowledge> {

    public CSProStudyReportRecyclerviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CSProStudyReportKnowledgeItemView knowledgeItemView = new CSProStudyReportKnowledgeItemView(mContext);
        return new ReportViewHolder(knowledgeItemView);
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CSProReportKnowledge knowledge = mDatas.get(position);
        // The cast matches the view created in onCreateViewHolder. A subclass that creates a
        // different view has to override this method as well, as
        // CSProStudyReviewRecyclerviewAdapter does.
        CSProStudyReportKnowledgeItemView itemView = (CSProStudyReportKnowledgeItemView) holder.itemView;
        itemView.bindData(position, knowledge);
    }
}

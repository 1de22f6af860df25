/*
 * Lists review knowledge entries with the same data source and binding flow as the parent report
 * adapter, but its rows are CSProStudyReviewKnowledgeItemView. Both overrides go together: the
 * parent's bind casts to the report view class, while this adapter creates and binds the review
 * view.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReportKnowledge;
import com.zaltenex.newclass.cspro.widget.CSProStudyReviewKnowledgeItemView;

public class CSProStudyReviewRecyclerviewAdapter extends CSProStudyReportRecyclerviewAdapter {

    public CSProStudyReviewRecyclerviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CSProStudyReviewKnowledgeItemView knowledgeItemView = new CSProStudyReviewKnowledgeItemView(mContext);
        return new ReviewViewHolder(knowledgeItemView);
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder {
        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CSProReportKnowledge knowledge = mDatas.get(position);
        // The cast matches the view created in onCreateViewHolder in this class.
        CSProStudyReviewKnowledgeItemView itemView = (CSProStudyReviewKnowledgeItemView) holder.itemView;
        itemView.bindData(position, knowledge);
    }
}

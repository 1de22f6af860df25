/*
 * Shows study plan task items in a RecyclerView, where each row is a CSProStudyPlanDetailPreView
 * built in code rather than inflated. onCreateViewHolder wraps a new view in a holder that keeps
 * no other state. onBindViewHolder takes the item at the position from mDatas and passes the
 * position and item to the view's bindData. The click listener interface and its setter keep a
 * callback on the adapter.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.zaltenex.newclass.cspro.widget.CSProStudyPlanDetailPreView;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class CSProStudyPlanDetailAdapter extends AbstractBaseRecycleViewAdapter<CSProSelfTskItemBean> {

    public CSProStudyPlanDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CSProStudyPlanDetailPreView studyPlanDetailPreView = new CSProStudyPlanDetailPreView(mContext);
        return new PlanDetailViewHolder(studyPlanDetailPreView);
    }

    /**
     * Holds only the item view; all binding goes through the view's bindData.
     */
    class PlanDetailViewHolder extends RecyclerView.ViewHolder {

        public PlanDetailViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CSProSelfTskItemBean itemBean = mDatas.get(position);
        // The cast holds because onCreateViewHolder creates no other kind of item view.
        CSProStudyPlanDetailPreView studyPlanDetailPreView = (CSProStudyPlanDetailPreView) holder.itemView;
        studyPlanDetailPreView.bindData(position, itemBean);
    }

    /**
     * onPlanDetailClick
     */
    public interface OnPlanDetailClickListener{
        void onPlanDetailClick(long knowledgeId, CSProStudyPlanDetailRes.StudyPlanDetail detail);
    }

    OnPlanDetailClickListener listener;

    public void setListener(OnPlanDetailClickListener listener) {
        this.listener = listener;
    }
}

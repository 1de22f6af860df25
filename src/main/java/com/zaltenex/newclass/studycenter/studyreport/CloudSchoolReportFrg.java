/*
 * Lists the reports of one category in a RecyclerView and shows an empty-state message when given
 * none. Reports can arrive through updateReports before or after the view exists. Before the view
 * exists they are only kept in the field, and onCreateView hands them to the adapter; after, the
 * adapter is updated at once.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.CloudStudyReportBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.studyreport.adapter.CloudStudyReportListAdapter;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

import java.util.List;

/**
 * Desc:云校每科具体课程的学情报告Frg
 */

public class CloudSchoolReportFrg extends AppBaseFragment {

    /**
     * Kept so that data arriving before onCreateView is not lost.
     */
    private List<CloudStudyReportBean.CloudCategoryReportBean> reports; //对应的报告数据
    private RecyclerView recyclerView;
    private CloudStudyReportListAdapter adapter;
    private LoadingDataStatusView statusView;
    /**
     * Set by the pager adapter, which compares it with each report bean's category id.
     */
    public int categoryId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    //更新数据
    public void updateReports(List<CloudStudyReportBean.CloudCategoryReportBean> reports) {
        // A null list does not clear earlier data; it only shows the empty message over it. The
        // empty branch uses statusView, so it depends on onCreateView having run.
        if(reports != null) {
            this.reports = reports;
            if(adapter != null) {
                statusView.setVisibility(View.GONE);
                adapter.setData(this.reports);
                adapter.notifyDataSetChanged();
            }
        }else {
            statusView.showEmptyView("\u6682\u65E0\u5B66\u4E60\u6570\u636E~");
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cloud_school_report_frg_layout, (ViewGroup) null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.cloud_school_report_recycler_view);
        statusView = (LoadingDataStatusView) rootView.findViewById(R.id.cloud_school_report_status_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CloudStudyReportListAdapter(getActivity());
        // If no reports have been received yet, the status view is left as inflated.
        if(reports != null) {
            statusView.setVisibility(View.GONE);
            adapter.setData(reports);
        }
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}

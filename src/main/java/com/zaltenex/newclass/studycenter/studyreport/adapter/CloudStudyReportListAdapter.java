/*
 * Shows one category report per row, writing its name and value into the section layout that
 * ReportAdapter2 also uses. RecyclerView.ViewHolder is abstract, so an empty anonymous subclass
 * holds the row, and both text views are found by id on each bind.
 */
package com.zaltenex.newclass.studycenter.studyreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.CloudStudyReportBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

/** The reports of one private-school category, one row each: its name and its result. */
public class CloudStudyReportListAdapter extends AbstractBaseRecycleViewAdapter<CloudStudyReportBean.CloudCategoryReportBean> {

    public CloudStudyReportListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_report_item_section, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row's position indexes the adapter's list directly; there is no head row.
        CloudStudyReportBean.CloudCategoryReportBean report = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.study_report_section_name)).setText(report.name);
        ((TextView) holder.itemView.findViewById(R.id.study_report_section_value)).setText(report.value);
    }
}

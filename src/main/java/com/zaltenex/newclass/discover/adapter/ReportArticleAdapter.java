/*
 * Single-choice list of report reasons built on RadioGroupAdapter, with every row inflated from
 * one layout into a ReportItemViewHolder. The adapter supplies item_root_view as the check view id
 * the base class asks for.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.article.ReportItemViewHolder;
import com.zaltenex.newclass.discover.model.DiscoverReportItemModel;
import com.zaltenex.newclass.discover.model.DiscoverReportType;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.RadioGroupAdapter;

public class ReportArticleAdapter extends RadioGroupAdapter<DiscoverReportItemModel,DiscoverReportType> {

    public ReportArticleAdapter(@NonNull Context context) {
        super(context);
    }
    @Override
    protected int getCheckViewId() {
        return R.id.item_root_view;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored; every row uses the same report item layout.
        return new ReportItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.discover_common_item_report_type,parent,false));

    }
}

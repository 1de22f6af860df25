/*
 * Shows one report option as a title with a mark icon, mirroring the item's checked flag in the
 * row's selected state.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.newclass.discover.model.DiscoverReportItemModel;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.viewholder.BindableHolder;

public class ReportItemViewHolder extends BindableHolder<DiscoverReportItemModel> {

    TextView titleView;
    ImageView bugIcon;


    public ReportItemViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_title);
        bugIcon = itemView.findViewById(R.id.bug_icon);
    }

    @Override
    public void onBind(Context context, DiscoverReportItemModel dataModel, int pos) {
        super.onBind(context, dataModel, pos);

        titleView.setText(dataModel.getItemInfo().getTitle());
        // Checked items set the row selected and show the icon, and unchecked ones clear both.
        // Setting both ways means a recycled row never keeps the previous item's state.
        if (dataModel.getItemInfo().isChecked()) {
            itemView.setSelected(true);
            bugIcon.setVisibility(View.VISIBLE);
        }else {
            itemView.setSelected(false);
            bugIcon.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a ServiceTipItem's string as a section title, with a 25dp top margin in the first list
 * position and 30dp elsewhere. An empty or null string skips binding, leaving a recycled row as it
 * was last bound.
 */
package com.zaltenex.newclass.studycenter.examservice.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.examservice.ExamServiceAdapter;
import com.zaltenex.newclass.studycenter.examservice.model.ServiceTipItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class GoodsNameViewHolder extends BaseRecycleViewHolder<ServiceTipItem> {

    private TextView titleView;


    /**
     * The listener argument is not stored; this row has no click handling.
     */
    public GoodsNameViewHolder(View itemView, ExamServiceAdapter.ItemActionListener itemActionListener) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        titleView = itemView.findViewById(R.id.tv_goods_name);
    }

    @Override
    public void onBindViewHolder(Context mContext, ServiceTipItem tip, int position) {
        super.onBindViewHolder(mContext, tip, position);
        if (tip != null && !TextUtils.isEmpty(tip.getData())) {
            titleView.setText(tip.getData());
            // The cast requires the title's parent to supply margin layout params; a null params
            // object skips the margin change.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            if (layoutParams != null) {
                if (position == 0) {
                    layoutParams.topMargin = DensityUtils.dp2px(25.0F);
                } else {
                    layoutParams.topMargin = DensityUtils.dp2px(30.0F);
                }
                titleView.setLayoutParams(layoutParams);
            }

        }
    }
}

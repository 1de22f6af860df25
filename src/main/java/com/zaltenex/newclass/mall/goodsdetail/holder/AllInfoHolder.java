/*
 * Binds a row that shows a title and, when the model has one, attaches a click handler to the
 * whole row.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.AllInfoViewModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class AllInfoHolder extends BaseRecycleViewHolder<AllInfoViewModel> {

    public TextView titleView;

    public AllInfoHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.text_title);
    }

    @Override
    public void onBindViewHolder(Context context, AllInfoViewModel data, int position) {
        // An empty title leaves the TextView as it is, so it keeps the layout text or the text
        // from an earlier bind. Likewise, a null listener keeps any listener attached by a
        // previous bind.
        if (!TextUtils.isEmpty(data.titleStr)) {
            titleView.setText(data.titleStr);
        }
        if (data.itemClickListener != null) {
            itemView.setOnClickListener(data.itemClickListener);
        }
    }

}

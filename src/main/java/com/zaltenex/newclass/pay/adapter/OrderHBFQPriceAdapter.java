/*
 * Shows Huabei instalment choices as a single-choice list: every row is inflated from the
 * instalment detail layout and bound through HbfqDetailViewHolder, while getCheckViewId gives the
 * radio-group base the row's root view id.
 */
package com.zaltenex.newclass.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.adapter2.HbfqDetailViewHolder;
import com.zaltenex.newclass.pay.model.HbfqPriceData;
import com.zaltenex.newclass.pay.model.HbfqDetailItem;
import com.lorlanex.android.platform.widgets.RadioGroupAdapter;

public class OrderHBFQPriceAdapter extends RadioGroupAdapter<HbfqDetailItem, HbfqPriceData> {

    public OrderHBFQPriceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getCheckViewId() {
        return R.id.item_root_view;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.order_item_hbfq_detail, parent, false);
        return new HbfqDetailViewHolder(itemView);
    }

}

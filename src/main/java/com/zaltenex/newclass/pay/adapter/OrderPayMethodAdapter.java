/*
 * Shows the available pay methods as a single-choice list: rows of type PayMethodListItem.TYPE are
 * inflated from the pay-method layout and bound by PayMethodViewHolder, which also receives the
 * context, while getCheckViewId gives the radio-group base the row's root view id.
 */
package com.zaltenex.newclass.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.adapter2.PayMethodViewHolder;
import com.zaltenex.newclass.pay.model.PayMethodListItem;
import com.zaltenex.newclass.pay.entity.paymethod.PayMethodInfo2;
import com.lorlanex.android.platform.widgets.RadioGroupAdapter;

public class OrderPayMethodAdapter extends RadioGroupAdapter<PayMethodListItem, PayMethodInfo2> {

    public OrderPayMethodAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getCheckViewId() {
        return R.id.item_root_view;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other view type yields null, so every item given to this adapter must report
        // PayMethodListItem.TYPE.
        if (viewType == PayMethodListItem.TYPE) {
            return new PayMethodViewHolder(mContext, LayoutInflater.from(mContext)
                    .inflate(R.layout.order_item_pay_method, parent, false));
        }
        return null;
    }

}

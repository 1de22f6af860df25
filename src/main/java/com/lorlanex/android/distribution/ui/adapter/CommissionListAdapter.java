/*
 * List adapter with a single kind of row. Whatever the view type, it returns a
 * CommissionViewHolder built from a freshly inflated item binding, and every holder shares the
 * listener given to the constructor.
 */
package com.lorlanex.android.distribution.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.distribution.binding.DistributionCommissionItemBinding;
import com.lorlanex.android.distribution.holder.CommissionViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

public class CommissionListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    private CommissionViewHolder.CommissionClickListener listener;

    public CommissionListAdapter(Context context, CommissionViewHolder.CommissionClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take the RecyclerView's
        // layout params, while RecyclerView itself attaches the view.
        return new CommissionViewHolder(DistributionCommissionItemBinding.inflate(LayoutInflater.from(mContext), parent, false), listener);
    }
}

/*
 * List adapter with a single kind of row. For any view type it returns a ProfitDetailViewHolder
 * over a freshly inflated profit detail item binding.
 */
package com.lorlanex.android.distribution.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.distribution.binding.DistributionProfitDetailItemBinding;
import com.lorlanex.android.distribution.holder.ProfitDetailViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

public class DistributionProfitDetailListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public DistributionProfitDetailListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params and is attached by the RecyclerView.
        return new ProfitDetailViewHolder(DistributionProfitDetailItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }
}

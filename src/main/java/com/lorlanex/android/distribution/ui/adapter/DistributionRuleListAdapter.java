/*
 * List adapter with a single kind of row. For any view type it returns a RuleItemViewHolder over a
 * freshly inflated rule item binding.
 */
package com.lorlanex.android.distribution.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.distribution.binding.DistributionRuleItemBinding;
import com.lorlanex.android.distribution.holder.RuleItemViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

public class DistributionRuleListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public DistributionRuleListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params and is attached later by the RecyclerView.
        return new RuleItemViewHolder(DistributionRuleItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }
}

/*
 * List adapter that builds goods group rows for view type 1000, each over a freshly inflated
 * course item binding.
 */
package com.lorlanex.android.distribution.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.distribution.binding.MallItemCourseBinding;
import com.lorlanex.android.distribution.holder.GoodsGroupViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

public class DistributionMallListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public DistributionMallListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // view type of goods group items
            case 1000:
                // Inflated against the parent without attaching, so the RecyclerView's layout
                // params apply to the row and the RecyclerView attaches it itself.
                return new GoodsGroupViewHolder(MallItemCourseBinding.inflate(LayoutInflater.from(mContext), parent, false));
            default:
                return null;
        }
    }
}

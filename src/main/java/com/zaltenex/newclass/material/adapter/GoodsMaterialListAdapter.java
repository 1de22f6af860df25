/*
 * Supplies the row views for a list of ListItem entries. Every view type inflates the same
 * goods-material row layout and wraps it in a MaterialGroupBeanViewHolder, while item storage and
 * binding come from the inherited adapter.
 */
package com.zaltenex.newclass.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.material.viewholder.MaterialGroupBeanViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class GoodsMaterialListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public GoodsMaterialListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.material_goods_material_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new MaterialGroupBeanViewHolder(view);
        return viewHolder;
    }

}

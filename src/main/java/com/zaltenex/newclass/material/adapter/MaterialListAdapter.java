/*
 * Supplies the row views for a list of ListItem entries. Every view type gets the material group
 * row layout wrapped in a MaterialGroupViewHolder; data handling and binding come from the
 * inherited adapter.
 */
package com.zaltenex.newclass.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.material.viewholder.MaterialGroupViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class MaterialListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public MaterialListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the row is measured with the parent's layout params, but
        // RecyclerView still adds it to the list itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.material_group_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new MaterialGroupViewHolder(view);
        return viewHolder;
    }
}

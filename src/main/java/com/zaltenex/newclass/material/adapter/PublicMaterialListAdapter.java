/*
 * Supplies the row views for a list of ListItem entries. Whatever the view type, it inflates the
 * public-material row and wraps it in a MaterialGroupBeanCountViewHolder; the inherited adapter
 * keeps the items and binds them.
 */
package com.zaltenex.newclass.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.material.viewholder.MaterialGroupBeanCountViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class PublicMaterialListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public PublicMaterialListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is used only for layout params; with false, RecyclerView is left to attach
        // the inflated row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.material_public_material_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new MaterialGroupBeanCountViewHolder(view);
        return viewHolder;
    }
}

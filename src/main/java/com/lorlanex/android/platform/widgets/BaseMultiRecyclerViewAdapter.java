/*
 * Adapter for mixed row kinds over plain ListItem values: each item's type() is its view type, and
 * every holder is cast to BaseRecycleViewHolder, bound with the context and item, and then given
 * its position.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.holder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.model.ListItem;

public abstract class BaseMultiRecyclerViewAdapter
        extends AbstractBaseRecycleViewAdapter<ListItem> {

    public BaseMultiRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter receives must be a BaseRecycleViewHolder, or the cast throws
        // ClassCastException.
        BaseRecycleViewHolder baseRecycleViewHolder = (BaseRecycleViewHolder) holder;
        baseRecycleViewHolder.bind(mContext, getItem(position));
        baseRecycleViewHolder.setPosition(position);
    }
}

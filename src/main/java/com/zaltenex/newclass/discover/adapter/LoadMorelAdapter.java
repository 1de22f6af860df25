/*
 * Generic list adapter whose items' type() value is inflated as the row layout, with a "no more"
 * footer supplied by base-class helpers. Item rows go into a plain BaseRecycleViewHolder, which is
 * bound to the item and then told its position.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class LoadMorelAdapter extends AbstractBaseRecycleViewAdapter<ListItem> {

    public LoadMorelAdapter(Context mContext) {
        super(mContext);

    }

    @Override
    public int getItemViewType(int position) {
         // The type doubles as the layout resource id inflated in onCreateViewHolder.
         return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Returns early when the base helper handled the holder as the footer, so the cast below
        // only sees item holders.
        if (handleNoMoreViewHolder(holder)) return;

        BaseRecycleViewHolder baseRecycleViewHolder = (BaseRecycleViewHolder) holder;
        baseRecycleViewHolder.bind(mContext,getItem(position));
        // The position is set after bind.
        baseRecycleViewHolder.setPosition(position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The no-more footer comes from getNoMoreViewHolderByType. Any other view type is taken
        // as the row's layout, in a plain BaseRecycleViewHolder.
        RecyclerView.ViewHolder viewHolder = getNoMoreViewHolderByType(parent, viewType);
        if (viewHolder != null) return viewHolder;

        return new BaseRecycleViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }


}

/*
 * Binds a PairItem row by giving the whole item view the item's own click listener and storing the
 * item as the view tag, so a listener can recover the item from the clicked view.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.view.View;

import com.zaltenex.newclass.studycenter.home.errorholder.PairItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class ClickableItemHolder extends BaseRecycleViewHolder<PairItem> {

    public ClickableItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, PairItem data, int position) {
        super.onBindViewHolder(context, data, position);
        itemView.setOnClickListener(data.getClickListener());
        itemView.setTag(data);
    }
}

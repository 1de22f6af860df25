/*
 * Binds a FooterItem by installing the item's click listener on the whole row view.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.content.Context;
import android.view.View;

import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class FooterViewHolder extends BaseRecycleViewHolder<FooterItem> {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, FooterItem item, int position) {
        // Set on every bind so a recycled view never keeps the listener of the item it showed
        // before; a null listener from the item is passed through as is.
        itemView.setOnClickListener(item.getClickListener());
    }
}

package com.lorlanex.android.platform.expand;

import android.content.Context;
import android.view.View;

import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;

/**
 * Row holder that binds nothing, so the row shows its layout exactly as inflated.
 */
public class PlaceholderViewHolder extends BaseRecycleViewHolder<ListItem> {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context, ListItem data) {

    }
}

/*
 * Wraps a SpaceItem row's view without binding any data, so the row shows only what its layout
 * draws.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.view.View;

import com.zaltenex.newclass.studycenter.home.errorholder.SpaceItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class BlankHolder extends BaseRecycleViewHolder<SpaceItem>{

    public BlankHolder(View itemView) {
        super(itemView);
    }
}

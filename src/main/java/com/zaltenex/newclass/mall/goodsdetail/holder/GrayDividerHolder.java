/*
 * Holder for a static gray divider row; it has no child views to look up and nothing to bind.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.view.View;

import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GrayItemDividerModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class GrayDividerHolder extends BaseRecycleViewHolder<GrayItemDividerModel> {

    public GrayDividerHolder(View itemView) {
        super(itemView);
    }

    /**
     * Left empty because the divider's look comes entirely from its layout.
     */
    @Override
    public void onBindViewHolder(Context context, GrayItemDividerModel data, int position) {

    }

}

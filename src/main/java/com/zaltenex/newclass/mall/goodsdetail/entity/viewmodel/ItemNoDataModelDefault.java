/*
 * A deprecated variant of the exception row that adds a flag for showing loading on click; it
 * takes its view type from GoodsDetailItemBase rather than from the type registry.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.zaltenex.newclass.mall.goodsdetail.layout.GoodsDetailItemBase;

@Deprecated
public class ItemNoDataModelDefault extends ItemDataExceptionModel {
    private boolean isClickShowLoading;

    public boolean isClickShowLoading() {
        return isClickShowLoading;
    }

    public void setClickShowLoadingView(boolean clickShowLoading) {
        isClickShowLoading = clickShowLoading;
    }

    @Override
    public int type() {
        return GoodsDetailItemBase.getType(this);
    }
}

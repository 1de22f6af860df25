package com.zaltenex.newclass.mall.goodsdetail.layout;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemNoDataModelDefault;

/**
 * Base of the list-type registries: a list item's view type is the id of the layout it is shown
 * with, so an adapter inflates the type directly. Holds the types every goods list shares.
 */
public class GoodsDetailItemBase {

    public static final int DIVIDER = R.layout.mall_goods_detail_item_divider;
    public static final int NO_DATA = R.layout.mall_goods_detail_item_no_data;

    public static int getType(ItemNoDataModelDefault item) {
        return NO_DATA;
    }
}

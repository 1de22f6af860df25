/*
 * Wraps one recommended goods group for a list row; its view type is looked up by passing itself
 * to the main goods detail type registry.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class GoodsRecommendGoodsItemModel implements ListItem{
    public GoodsGroupListBean mGoodsInfo;

    @Override
    public int type() {
        return GoodsDetailTypeRegistry.getInstance().getType(this);
    }
}

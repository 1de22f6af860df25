/*
 * Wraps the goods service info for a list row; like the coupon and gift rows, it takes its view
 * type from the auxiliary type registry.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo;
import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailAuxTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class GoodsServiceInfoModel implements ListItem {
    public GoodsServiceInfo serviceInfo;
    @Override
    public int type() {
        return GoodsDetailAuxTypeRegistry.getInstance().getType(this);
    }
}

/*
 * Wraps one gift for GiftViewHolder, which reads its type code, name and picture URL; the view
 * type is taken from the auxiliary type registry.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailAuxTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class GoodsGiftInfoModel implements ListItem {
    public GoodsGiftInfo giftInfo;
    @Override
    public int type() {
        return GoodsDetailAuxTypeRegistry.getInstance().getType(this);
    }
}

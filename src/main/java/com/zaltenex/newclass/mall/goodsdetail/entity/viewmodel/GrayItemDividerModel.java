/*
 * A divider row with no data; its only behaviour is reporting its view type from the main type
 * registry.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class GrayItemDividerModel implements ListItem {
    @Override
    public int type() {
        return GoodsDetailTypeRegistry.getInstance().getType(this);
    }
}

/*
 * A section title row that by default keeps its bottom padding and is shown in tabs; its view type
 * comes from the main registry.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class ItemTitleModel implements ListItem {
    public String titleStr;
    public boolean cancelPaddingBottom = false;
    public boolean showInTab = true;

    @Override
    public int type() {
        return GoodsDetailTypeRegistry.getInstance().getType(this);
    }
}

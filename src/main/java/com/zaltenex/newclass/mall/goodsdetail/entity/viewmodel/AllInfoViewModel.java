/*
 * A list row holding a title and a click handler; its view type comes from passing the row itself
 * to the main goods detail type registry.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import android.view.View;

import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class AllInfoViewModel implements ListItem {
    public String titleStr;
    public View.OnClickListener itemClickListener;

    @Override
    public int type() {
        return GoodsDetailTypeRegistry.getInstance().getType(this);
    }
}

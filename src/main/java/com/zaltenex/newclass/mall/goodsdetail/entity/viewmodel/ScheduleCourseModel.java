/*
 * Wraps one product from a goods group product list as a schedule row; ScheduleCourseViewHolder
 * shows its name and pre-listen marker and hands it to click handling.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.velrono.data.server.entity.GoodsGroupProductList;
import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class ScheduleCourseModel implements ListItem {

    public GoodsGroupProductList.GoodsGroupProductBean course;

    @Override
    public int type() {
        return GoodsDetailTypeRegistry.getInstance().getType(this);
    }
}

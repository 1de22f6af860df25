/*
 * Wraps a bean as an upgrade card; overriding type() makes the resolver pick the upgrade layout
 * instead of the course layout.
 */
package com.zaltenex.newclass.studycenter.goods.model;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.studycenter.goods.layout.GoodsCardTypeResolver;

public class UpgradeItem extends GoodsCardItem {

    public UpgradeItem(GoodsGroupListBean courseList) {
        super(courseList);
    }

    @Override
    public int type() {
        return GoodsCardTypeResolver.getInstance().resolveLayout(this);
    }

}

/*
 * Wraps a bean as a service recommendation card; type() is overridden so this reaches the
 * resolver's ServiceRecommendItem overload instead of the course layout.
 */
package com.zaltenex.newclass.studycenter.goods.model;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.studycenter.goods.layout.GoodsCardTypeResolver;

/**
 * 专属服务推荐课程Item
 */
public class ServiceRecommendItem extends GoodsCardItem {

    public ServiceRecommendItem(GoodsGroupListBean courseList) {
        super(courseList);
    }

    @Override
    public int type() {
        return GoodsCardTypeResolver.getInstance().resolveLayout(this);
    }
}

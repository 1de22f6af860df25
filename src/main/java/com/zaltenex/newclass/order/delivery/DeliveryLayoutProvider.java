/*
 * Singleton that supplies layout resource ids for delivery list items. Each getter ignores its
 * item and returns the matching public static field, so reassigning a field changes every later
 * lookup.
 */
package com.zaltenex.newclass.order.delivery;

import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.delivery.model.CategoryItem;
import com.zaltenex.newclass.order.delivery.model.GoodsItem;
import com.zaltenex.newclass.order.delivery.model.StatusItem;

/**
 * 配置物流布局
 */
public class DeliveryLayoutProvider {

    //物流明细布局
    public static int detailLayout = R.layout.order_delivery_detail_item;
    //物流分类
    public static int categoryLayout = R.layout.order_delivery_info_item_category;
    //物流商品
    public static int goodsLayout = R.layout.order_delivery_info_item_goods;
    //物流状态
    public static int statusLayout = R.layout.order_delivery_item_status;

    /**
     * The holder class is initialised, and the instance created, only on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static DeliveryLayoutProvider INSTANCE = new DeliveryLayoutProvider();
    }

    public static DeliveryLayoutProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getCategoryLayout(CategoryItem item) {
        return categoryLayout;
    }

    public int getGoodsLayout(GoodsItem item) {
        return goodsLayout;
    }

    public int getStatusLayout(StatusItem item) {
        return statusLayout;
    }
}

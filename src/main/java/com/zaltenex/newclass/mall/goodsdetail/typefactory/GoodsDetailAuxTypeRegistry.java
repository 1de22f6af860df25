/*
 * Maps each side-list model to the layout id that serves as its view type, with one getType
 * overload per model class. The overload is picked by the argument's static type, and callers
 * share the single instance reached through getInstance.
 */
package com.zaltenex.newclass.mall.goodsdetail.typefactory;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsCouponInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsGiftInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsServiceInfoModel;

/**
 * View types of the goods detail's side lists (coupons, gifts, services): each model's layout id.
 */
public class GoodsDetailAuxTypeRegistry {

    /**
     * The adapter inflates these values directly as layout ids, so replacing a layout here changes
     * what the row type draws.
     */
    public static final int COUPON = R.layout.mall_goods_detail_item_coupon;
    public static final int GIFT = R.layout.mall_goods_detail_item_gift;
    public static final int SERVICE_INFO = R.layout.mall_goods_detail_item_service_info;

    private static final GoodsDetailAuxTypeRegistry INSTANCE = new GoodsDetailAuxTypeRegistry();

    public static GoodsDetailAuxTypeRegistry getInstance() {
        return INSTANCE;
    }

    public int getType(GoodsCouponInfoModel item) {
        return COUPON;
    }

    public int getType(GoodsGiftInfoModel item) {
        return GIFT;
    }

    public int getType(GoodsServiceInfoModel item) {
        return SERVICE_INFO;
    }
}

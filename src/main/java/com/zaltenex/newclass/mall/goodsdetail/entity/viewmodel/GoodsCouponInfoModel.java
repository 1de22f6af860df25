/*
 * Carries a user coupon and a click handler for a coupon row; unlike the main rows, it takes its
 * view type from the auxiliary type registry by passing itself.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import android.view.View;

import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailAuxTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class GoodsCouponInfoModel implements ListItem {

    public UserCouponBean couponInfo;
    public View.OnClickListener itemClickListener;

    @Override
    public int type() {
        return GoodsDetailAuxTypeRegistry.getInstance().getType(this);
    }

}

/*
 * An answer for things related to goods, where data bundles four lists: services, gifts, user
 * coupons and recommended goods groups. No list is initialized here, so any list that is absent
 * stays null.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.UserCouponBean;
import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo;
import java.io.Serializable;
import java.util.List;

public class GoodsRelativeRes extends BaseRes {
    public GoodsRelativeInfo data;

    public static class GoodsRelativeInfo implements Serializable {
        public List<GoodsServiceInfo> serviceList;
        public List<GoodsGiftInfo> giftList;
        public List<UserCouponBean> couponList;
        public List<GoodsGroupListBean> recommendList;
    }
}

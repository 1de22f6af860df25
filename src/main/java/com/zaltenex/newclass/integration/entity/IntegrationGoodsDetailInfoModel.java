package com.zaltenex.newclass.integration.entity;

import com.velrono.data.server.entity.UserCouponBean;
import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo;
import com.velrono.data.server.integration.entity.IntegrationCourseDetailBean;
import com.zaltenex.newclass.mall.goodsdetail.entity.BaseGoodsDetailInfoModel;

import java.util.List;

/**
 * A course that points buy: its exchange detail, and the services, gifts and coupons it comes with.
 */
public class IntegrationGoodsDetailInfoModel extends BaseGoodsDetailInfoModel {

    public IntegrationCourseDetailBean integrationGoodsDetail;
    public List<GoodsServiceInfo> serviceList;
    public List<GoodsGiftInfo> giftList;
    public List<UserCouponBean> couponList;
}

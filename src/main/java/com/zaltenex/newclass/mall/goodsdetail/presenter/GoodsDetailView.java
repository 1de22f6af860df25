/*
 * Declares the callbacks a goods detail screen implements for load and section errors, goods
 * detail, related goods, distribution roll, coupon, free orders and tips. GoodsDetailPresenter
 * calls updateGoodsDetail with a loaded model and showGoodsLoadError on failure, sometimes with
 * null. It also uses the loading and composite-subscription methods the view gets through
 * LoadingView.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.entity.FreeGoodsOrderBean;
import com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.zaltenex.newclass.mall.base.LoadingView;
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailInfoModel;

import java.util.List;

/**
 * Description :商品详情界面接口
 */
public interface GoodsDetailView extends LoadingView {

    /**
     * 展示加载错误信息
     *
     * @param throwable
     */
    void showGoodsLoadError(Throwable throwable);

    void showCourseScheduleError(Throwable throwable);

    void showGroupError(Throwable throwable);

    void showProductScheduleError(Throwable throwable);

    void showEvaluateError(Throwable throwable);

    void showFreeGoodsOrderRes(FreeGoodsOrderBeanRes data);

    /**
     * Separate from updateGoodsDetail; openGoodsFull delivers its result through
     * updateGoodsDetail, not through this method.
     */
    void showGoodsDetail(GoodsDetailInfoModel goodsDetailInfoModel);

    void showRelativeGoods(GoodsRelativeRes.GoodsRelativeInfo data);

    void showDistributionRoll(List<GoodsDetailDistributionRollItem> itemBeans);

    void showCouponDetail(CouponDetail couponDetail);

    void showGoodsNameInfo(int productId, String goodsDetail);

    void showFreeGoodsOrder(FreeGoodsOrderBean freeBuy);

    /**
     * 展示商品信息
     *
     */
    void updateGoodsDetail(GoodsDetailInfoModel goodsDetailInfoModel);

    void showGoodsTimeInfo(String startDate, int seriesId, long goodsId);

    void hideGoodsLoading();

    public void showGoodsTip(String tip);

}

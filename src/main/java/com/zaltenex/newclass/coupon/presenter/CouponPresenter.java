package com.zaltenex.newclass.coupon.presenter;

import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.lorlanex.android.platform.mvp.BaseView;

/**
 * Loads one coupon status of the user's coupons page by page.
 */
public interface CouponPresenter {

    void setCouponType(int couponType);

    /** Starts again from the first page. */
    void reset();

    void getCouponList(int couponType, boolean fullScreenLoading);

    void loadMoreCoupons();

    interface CouponView extends BaseView {

        void showCoupons(TypeUserCouponBeanList couponBeans);

        void appendCoupons(TypeUserCouponBeanList couponBeans);

        void showEmptyCoupons();

        void showNoMoreCoupons();

        void setLoadMoreEnabled(boolean enabled);

        void showLoadError(Throwable error);

        void showLoadMoreError();
    }
}

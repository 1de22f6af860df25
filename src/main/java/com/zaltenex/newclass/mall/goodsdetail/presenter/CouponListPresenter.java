/*
 * Loads one page of coupons for a second category through the shared data API, sending the account
 * token with each request. getObservable turns the base presenter's row offset into the server's
 * page number.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.coupon.CouponListRes;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.service.ServiceLocator;

import rx.Observable;

/**
 * Pages the coupons of one second category for CouponSpecailListActivity; the server counts pages
 * from 1.
 */
public class CouponListPresenter extends BaseLoadMorePresenter<ListView2<CouponDetail>, CouponListRes, CouponDetail> {
    private final int secondCategoryId;

    public CouponListPresenter(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    @Override
    public Observable<CouponListRes> getObservable(boolean isRefresh, int from, int rowsCount) {
        // Converts the zero-based row offset into a 1-based page. With rowsCount 20, from 0 gives
        // page 1 and from 40 gives page 3. rowsCount must be non-zero.
        return DataApiFactory.getInstance().getServiceApi().getCouponListBySecondCategory(
                ServiceLocator.getAccountService().getToken(), secondCategoryId, from / rowsCount + 1, rowsCount);
    }
}

/*
 * Pages through the signed-in user's coupons of one status for a CouponView. getCouponList starts
 * again from page 1 and shows the first page or the empty state; loadMoreCoupons asks for the next
 * page and appends it. Both paths and every response share page and loaded. page steps back when a
 * later page fails or comes back empty, so the next load-more asks for the same number. Requests
 * join the host's CompositeSubscription, and results are dropped while the view is not active.
 */
package com.zaltenex.newclass.coupon.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.velrono.data.server.response.UserCouponBeanListRes;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.exception.ApiException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Pages through the user's coupons of one type (sorted as the person page asks, sort 1), adding
 * its requests to the host's subscriptions.
 */
public class CouponPresenterImpl implements CouponPresenter {

    private final CompositeSubscription compositeSubscription;
    private final CouponView view;
    private int couponType;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Count of coupons received since the last reset, compared with the server's total to end
     * paging.
     */
    private int loaded;

    public CouponPresenterImpl(CompositeSubscription compositeSubscription, CouponView view) {
        this.compositeSubscription = compositeSubscription;
        this.view = view;
    }

    @Override
    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    @Override
    public void reset() {
        page = 1;
        loaded = 0;
    }

    @Override
    public void getCouponList(int couponType, boolean fullScreenLoading) {
        this.couponType = couponType;
        // Resets before requesting, so a reload or a change of type starts from the first page.
        reset();
        if (fullScreenLoading) {
            view.showLoadingView();
        }
        request(false);
    }

    @Override
    public void loadMoreCoupons() {
        // Raised before the request; the error path and the empty-page path lower it again.
        page++;
        request(true);
    }

    private void request(boolean more) {
        compositeSubscription.add(DataApiFactory.getInstance().getServerApi()
                .getUserCoupons(1, couponType, page, SessionHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserCouponBeanListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideLoadingView();
                        // A failed load-more steps page back and shows the short error, while a
                        // failed first load shows the full error view with the cause.
                        if (more) {
                            page--;
                            view.showLoadMoreError();
                        } else {
                            view.showLoadError(e);
                        }
                    }

                    @Override
                    public void onNext(UserCouponBeanListRes res) {
                        if (!res.isSuccessful()) {
                            // An unsuccessful reply goes through onError as an ApiException
                            // carrying the server code and message, so it gets the same handling
                            // and step-back as a network failure.
                            onError(new ApiException(res.mStatus.code, res.mStatus.msg));
                            return;
                        }
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideLoadingView();
                        TypeUserCouponBeanList list = res.data;
                        // A null list or null couponInsts counts as zero coupons.
                        int size = list == null || list.couponInsts == null ? 0 : list.couponInsts.size();
                        loaded += size;
                        if (!more) {
                            if (size == 0) {
                                view.showEmptyCoupons();
                            } else {
                                view.showCoupons(list);
                            }
                        } else if (size == 0) {
                            page--;
                            view.showNoMoreCoupons();
                        } else {
                            view.appendCoupons(list);
                        }
                        // Load-more is switched off once loaded reaches the server total. For
                        // example, with a total of 25, pages of 10, 10 and 5 bring loaded to 25,
                        // and it is switched off after the third. A null list switches it off as
                        // well.
                        if (list == null || loaded >= list.total) {
                            view.setLoadMoreEnabled(false);
                        }
                    }
                }));
    }
}

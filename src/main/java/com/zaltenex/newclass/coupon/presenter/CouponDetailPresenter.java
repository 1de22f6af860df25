/*
 * Requests one coupon's detail on an IO thread and reports the outcome to the callback on the main
 * thread. The subscription joins the CompositeSubscription passed in, so unsubscribing that set
 * cancels the call. setCallback must come before getCouponDetail, since both outcomes go to the
 * callback without a null check.
 */
package com.zaltenex.newclass.coupon.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.coupon.CouponDetailRes;
import com.velrono.data.server.coupon.entity.CouponDetail;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads one coupon's detail: by its instance id when one is given, else by the coupon id.
 */
public class CouponDetailPresenter {

    private final CompositeSubscription subscription;
    private CouponDetailCallback callback;

    public CouponDetailPresenter(CompositeSubscription subscription) {
        this.subscription = subscription;
    }

    public void setCallback(CouponDetailCallback callback) {
        this.callback = callback;
    }

    public void getCouponDetail(String token, long couponId, long couponInstId) {
        // Any positive instance id picks the instance endpoint, and couponId is then ignored. Zero
        // or a negative value falls back to the coupon id.
        Observable<CouponDetailRes> request = couponInstId > 0
                ? DataApiFactory.getInstance().getOtherjApi().getCouponDetail(token, couponInstId)
                : DataApiFactory.getInstance().getOtherjApi().getCouponDetailById(token, couponId);
        subscription.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CouponDetailRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here as a Throwable. A server reply
                        // that reports failure goes to onGetCouponDetailFailure instead.
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(CouponDetailRes res) {
                        // A successful reply without data also counts as a failure, so
                        // onGetCouponDetailSuccess never receives null.
                        if (res.isSuccessful() && res.getData() != null) {
                            callback.onGetCouponDetailSuccess(res.getData());
                        } else {
                            callback.onGetCouponDetailFailure(res.getMessage());
                        }
                    }
                }));
    }

    public interface CouponDetailCallback {

        void onGetCouponDetailSuccess(CouponDetail couponDetail);

        void onError(Throwable e);

        void onGetCouponDetailFailure(String failTips);

        void showLoadingDialog();

        void dismissLoadingDialog();
    }
}

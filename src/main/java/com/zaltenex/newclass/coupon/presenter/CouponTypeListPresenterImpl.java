/*
 * Sends a coupon code with the session token and passes the outcome to the attached view. The view
 * gets exchangeSuccess on success, the server's message on a refusal, and the throwable's message
 * on a failed call. The request joins the composite subscription that BasePresenter supplies. Each
 * callback checks isActive first, so a result that arrives after the view is gone is dropped.
 */
package com.zaltenex.newclass.coupon.presenter;

import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Redeems a coupon code for the signed-in user.
 */
public class CouponTypeListPresenterImpl extends BasePresenter<CouponTypeListContract.CouponTypeListView>
        implements CouponTypeListContract.CouponTypeListPresenter {

    @Override
    public void exchangeCouponCode(String code) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getOtherjApi()
                .codeExchangeCoupon(SessionHelper.getToken(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            // The throwable's own message is shown as it is; it is null for
                            // exceptions created without one.
                            getMvpView().showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseRes res) {
                        if (!isActive()) {
                            return;
                        }
                        // A reply that arrives but is flagged unsuccessful shows the server's
                        // message here and does not pass through onError.
                        if (res.isSuccessful()) {
                            getMvpView().exchangeSuccess();
                        } else {
                            getMvpView().showMessage(res.getMessage());
                        }
                    }
                }));
    }
}

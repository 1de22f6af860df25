/*
 * Loads the points-exchange goods of one type and reports them to a View. loadCoupons shows the
 * loading dialog, fetches on the io scheduler and delivers on the Android main thread. It
 * dismisses the dialog on either outcome before calling exactly one result method.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The coupons that points buy in the points mall.
 */
public class CouponPresenter {

    public interface View {
        void onCouponsLoaded(List<IntegrationGoods> data);

        void dismissLoadingDialog();

        void onError(Throwable e);

        void showLoadingDialog();

        void onLoadFailed(String msg);
    }

    private final CompositeSubscription subscriptions;
    private View view;

    public CouponPresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Must be called before loadCoupons, which uses the view without a null check.
     */
    public void setView(View view) {
        this.view = view;
    }

    /** type: the kind of exchange goods (2 coupons). */
    public void loadCoupons(String token, int type) {
        view.showLoadingDialog();
        // The last argument is fixed at 0. The subscription joins the caller's
        // CompositeSubscription, so unsubscribing that stops any late callback.
        subscriptions.add(DataApiFactory.getInstance().getCreditApi().getExchangeGoodsList(token, type, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationGoodsListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        view.onError(e);
                    }

                    @Override
                    public void onNext(IntegrationGoodsListRes res) {
                        view.dismissLoadingDialog();
                        if (res.isSuccessful()) {
                            // A null list is replaced by an empty one, so onCouponsLoaded never
                            // receives null, and an empty result is passed on like any other.
                            view.onCouponsLoaded(res.data != null ? res.data : new ArrayList<IntegrationGoods>());
                        } else {
                            // A reply that arrives but is unsuccessful goes here with the server
                            // message; a thrown error goes to onError instead.
                            view.onLoadFailed(res.getMessage());
                        }
                    }
                }));
    }
}

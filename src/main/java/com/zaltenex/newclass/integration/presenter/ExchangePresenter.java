/*
 * Runs two separate requests for one points-mall coupon: getIntegrationGoods loads its detail for
 * a GoodsListener, and exchange spends points on it for an ExchangeListener. Each request pairs
 * showLoadingDialog with a dismissLoadingDialog on success or error, runs on the io scheduler and
 * reports on the Android main thread. The two listeners are set separately, so a screen may use
 * either request alone. Each request null-checks its listener rather than requiring one.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.response.ExchangeCouponRes;
import com.velrono.data.server.integration.response.IntegrationGoodsDetailRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A coupon in the points mall: its detail, and exchanging points for it.
 */
public class ExchangePresenter {

    public interface ExchangeListener {
        void showLoadingDialog();

        /** id: the coupon the user now holds. */
        void onExchangeSuccess(long id);

        void dismissLoadingDialog();

        void onError(Throwable e);

        void onExchangeFailure(String failTips);
    }

    public interface GoodsListener {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onGetGoodsSuccess(IntegrationGoods integrationGoods);

        void onGetGoodsFailure(String failTips);

        void onError(Throwable e);
    }

    private final CompositeSubscription subscriptions;
    private ExchangeListener exchangeListener;
    private GoodsListener goodsListener;

    public ExchangePresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setExchangeListener(ExchangeListener listener) {
        this.exchangeListener = listener;
    }

    public void setGoodsListener(GoodsListener listener) {
        this.goodsListener = listener;
    }

    public void getIntegrationGoods(String token, long integrationId) {
        // Without a listener the request still runs; only the dialog and the callbacks are
        // skipped.
        if (goodsListener != null) {
            goodsListener.showLoadingDialog();
        }
        subscriptions.add(DataApiFactory.getInstance().getCreditApi().getExchangeGoodsDetail(token, integrationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationGoodsDetailRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The field is read when the reply arrives, not when the request starts,
                        // so whichever listener is set at that moment hears it.
                        if (goodsListener != null) {
                            goodsListener.dismissLoadingDialog();
                            goodsListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(IntegrationGoodsDetailRes res) {
                        // With no listener set when the reply arrives, the reply is dropped, and
                        // no dismissLoadingDialog call is made.
                        if (goodsListener == null) {
                            return;
                        }
                        goodsListener.dismissLoadingDialog();
                        // Success needs both the success flag and non-null data. Anything else,
                        // including a successful reply with no data, reports the server message as
                        // a failure.
                        if (res.isSuccessful() && res.data != null) {
                            goodsListener.onGetGoodsSuccess(res.data);
                        } else {
                            goodsListener.onGetGoodsFailure(res.getMessage());
                        }
                    }
                }));
    }

    public void exchange(String token, long integrationId) {
        if (exchangeListener != null) {
            exchangeListener.showLoadingDialog();
        }
        // This subscription also joins the caller's CompositeSubscription; unsubscribing that
        // before the reply means neither dismissLoadingDialog nor a result reaches the listener.
        subscriptions.add(DataApiFactory.getInstance().getCreditApi().exchangeCoupon(token, integrationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExchangeCouponRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (exchangeListener != null) {
                            exchangeListener.dismissLoadingDialog();
                            exchangeListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(ExchangeCouponRes res) {
                        if (exchangeListener == null) {
                            return;
                        }
                        exchangeListener.dismissLoadingDialog();
                        // Unlike the detail request, only the success flag is checked before
                        // res.data is handed to onExchangeSuccess.
                        if (res.isSuccessful()) {
                            exchangeListener.onExchangeSuccess(res.data);
                        } else {
                            exchangeListener.onExchangeFailure(res.getMessage());
                        }
                    }
                }));
    }
}

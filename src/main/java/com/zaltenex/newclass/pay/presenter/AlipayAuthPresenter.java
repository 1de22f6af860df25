/*
 * Runs the four server requests of monthly payment through Alipay: checking authorisation,
 * fetching the auth sign string, submitting the auth code and checking whether an amount can be
 * paid monthly. Each request runs on the io scheduler, delivers on the main thread and is added to
 * the presenter's composite subscription. Results reach the view only while the presenter is
 * active. A reply counts as success only when it is successful and carries data; any other reply,
 * and any thrown error, goes to that request's failure callback. Nothing here enforces an order
 * between the calls, so the view decides when each one runs.
 */
package com.zaltenex.newclass.pay.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api2.ApiService2;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Huabei month pay through Alipay: asks the server whether the user authorised the app, fetches
 * the sign string Alipay's authorisation needs, hands Alipay's auth code back to the server and
 * asks whether an amount can be paid monthly.
 */
public class AlipayAuthPresenter<V extends HbPayContract.HbPayView> extends BasePresenter<V>
        implements HbPayContract.HbPayPresenter<V> {
    /**
     * These three values are sent unchanged with every request, so all four calls refer to the
     * same channel, method and platform.
     */
    private static final String CH_ID = "Zfb";
    private static final String PAY_METHOD = "month";
    private static final String PLATFORM = "android";

    private final ApiService2 api = DataApiFactory.getInstance().getServiceApi();

    @Override
    public void checkAuthorization(String token, long orderId, Integer[] catgIds) {
        getCompositeSubscription().add(api.hasPayAuthor(token, CH_ID, PAY_METHOD, PLATFORM, catgIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Skipping the reply when inactive keeps a detached or finished view from
                    // being called.
                    if (!isActive()) {
                        return;
                    }
                    // A successful reply with null data is treated like a rejection, so the view
                    // gets onAuthorizeInvalid rather than a null result.
                    if (res.isSuccessful() && res.getData() != null) {
                        getMvpView().onCheckAuthorizeResult(res.getData());
                    } else {
                        getMvpView().onAuthorizeInvalid();
                    }
                }, e -> {
                    // Network and parse errors end in the same callback as a rejected reply, so
                    // the view cannot tell the two apart.
                    if (isActive()) {
                        getMvpView().onAuthorizeInvalid();
                    }
                }));
    }

    @Override
    public void getAuthSign(String token, long orderId, Integer[] catgIds) {
        getCompositeSubscription().add(api.getAuthorSign(token, CH_ID, PAY_METHOD, PLATFORM, catgIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful() && res.getData() != null) {
                        getMvpView().onGetAuthSignSuccess(res.getData());
                    } else {
                        getMvpView().onGetAuthSignFailure();
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onGetAuthSignFailure();
                    }
                }));
    }

    @Override
    public void authorize(String token, Integer[] catgIds, String authCode) {
        // The auth code is passed through as given; success delivers the server's new
        // authorisation result to the view.
        getCompositeSubscription().add(api.payAuthor(token, CH_ID, PAY_METHOD, PLATFORM, catgIds, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful() && res.getData() != null) {
                        getMvpView().onAuthorizeResult(res.getData());
                    } else {
                        getMvpView().onAuthorizeFailure();
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onAuthorizeFailure();
                    }
                }));
    }

    @Override
    public void getMonthPayInfo(String token, long orderId, Integer[] catgIds, double money, int stageCount) {
        // money and stageCount are passed through unchanged, so the view must supply the amount
        // and stage count it wants checked.
        getCompositeSubscription().add(api.canUseInstallment(token, CH_ID, PAY_METHOD, PLATFORM, catgIds, money, stageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful() && res.getData() != null) {
                        getMvpView().onGetMonthPayInfoSuccess(res.getData());
                    } else {
                        getMvpView().onGetMonthPayInfoFailure();
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onGetMonthPayInfoFailure();
                    }
                }));
    }
}

/*
 * Presenter for the order payment screen. Each public method starts an RxJava request on the io
 * scheduler, shows the view's loading state, and on the main thread hands the result or error back
 * to the PayView. Order lookup, pay-URL request and payment check are single calls; loadPayMethods
 * runs four to six requests in parallel and zips them into one PayMethodBundle. Every callback
 * checks view.isActive() first, so results that arrive after the view is gone are dropped.
 */
package com.zaltenex.newclass.pay.presenter;

import android.text.TextUtils;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.api2.MobileApi;
import com.velrono.data.server.order.HBFQMoneyDescRes;
import com.velrono.data.server.order.HBFQSingleStageMoneyDescRes;
import com.velrono.data.server.order.JdIOURes;
import com.velrono.data.server.order.PayDiscountActivityRes;
import com.velrono.data.server.order.PayMethodListRes;
import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.OrderInfoRes;
import com.velrono.data.server.response.PayUrlRes;
import com.zaltenex.newclass.pay.PayConfig;
import com.zaltenex.newclass.pay.model.PayMethodBundle;
import com.lorlanex.android.platform.exception.ApiException;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class OrderPayPresenter implements PayContract.Presenter {
    /**
     * Pay-type strings that callers pass as payType to requestPayUrl; the three Huabei ones are
     * rewritten before the server call.
     */
    public static final String ZFB_TYPE = "Zfb";
    public static final String JD_TYPE = "Jd";
    public static final String WEIXIN_TYPE = "Weixin";
    public static final String STUDYCARD_TYPE = "Studycard";

    public static final String HBFQ_TYPE = "HbFq";

    public static final String HBYYF_TYPE = "Hbyyf";

    public static final String HBXX_TYPE = "Hbxx";

    public static final String YINLIAN_TYPE = "yinlian";

    /**
     * serverApi serves order info and pay URLs, payMethodApi the Huabei and method-list calls, and
     * activityApi the JD, discount and payment-check calls.
     */
    private final IServerApi serverApi;
    private final MobileApi payMethodApi;
    private final PayContract.PayView view;
    private final ApiService2 activityApi;

    public OrderPayPresenter(IServerApi serverApi, PayContract.PayView view, MobileApi payMethodApi, ApiService2 activityApi) {
        this.serverApi = serverApi;
        this.payMethodApi = payMethodApi;
        this.view = view;
        this.activityApi = activityApi;
        // Registers with the view last, so the view only receives a presenter whose fields are all
        // set.
        this.view.setPresenter(this);
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    @Override
    public void getOrderInfo(String userId, String orderId) {
        // The first subscribeOn puts the network call on io; the later subscribeOn(mainThread)
        // only decides where doOnSubscribe runs, so showLoading is called on the main thread.
        // Every method below uses the same chain shape.
        serverApi.getOrderInfo(userId, orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view.isActive()) {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderInfoRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.dismissLoading();
                            view.onPayCheckFailure(e);
                        }
                    }

                    @Override
                    public void onNext(OrderInfoRes orderInfoRes) {
                        if (view.isActive()) {
                            view.dismissLoading();
                            if (orderInfoRes.isSuccessful()) {
                                view.onGetOrderInfoSuccess(orderInfoRes.data);
                            } else if (orderInfoRes.isPaySuccessful()) {
                                view.onJumpToResult();
                            } else {
                                // In all other cases the server's status message becomes the
                                // failure.
                                view.onPayCheckFailure(new Exception(orderInfoRes.mStatus.msg));
                            }
                        }
                    }
                });
    }

    @Override
    public void requestPayUrl(String userId, long orderId, String payType, double orderMoney,
                              String orderDesc, String appId, int pifaEnvironment, String openId) {
        // Huabei types are requested as Zfb with the instalment flag set
        String apiPayType = !TextUtils.equals(HBFQ_TYPE, payType)
                && !TextUtils.equals(HBYYF_TYPE, payType)
                && !TextUtils.equals(HBXX_TYPE, payType) ? payType : ZFB_TYPE;
        // For example, payType "Hbyyf" is sent as "Zfb" with fqMonth 1, while "Weixin" is sent
        // unchanged with fqMonth 0; any type other than the three Huabei constants passes through
        // as is.
        int fqMonth = !TextUtils.equals(HBFQ_TYPE, payType)
                && !TextUtils.equals(HBYYF_TYPE, payType)
                && !TextUtils.equals(HBXX_TYPE, payType) ? 0 : 1;

        serverApi.getPayUrl(userId, orderId, apiPayType, fqMonth, orderMoney, orderDesc, appId, pifaEnvironment, openId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayUrlRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.dismissLoading();
                            view.onPayUrlFailure(e);
                        }
                    }


                    @Override
                    public void onNext(PayUrlRes responseBean) {
                        if (view.isActive()) {
                            view.dismissLoading();
                            if (responseBean.isSuccessful()) {
                                // The view gets the original payType, not the rewritten one, so it
                                // can tell Huabei payments apart from plain Zfb.
                                view.onGetPayUrl(payType, responseBean.data);
                            } else {
                                view.onPayUrlFailure(new Exception(responseBean.mStatus.msg));
                            }
                        }
                    }
                });
    }

    @Override
    public void loadPayMethods(String userId, double price, int orderCount, String productClassList) {
        List<Observable<?>> requestList = new ArrayList<>();
        // Each request replaces a failure with a default-constructed response, so one failed call
        // leaves an empty entry in the bundle instead of failing the zip and hiding all pay
        // methods.
        Observable<HBFQMoneyDescRes> hbfqObservable = payMethodApi.getHbfqMoneyDesc(userId, price, "zfb", "3, 6, 12")
                .onErrorResumeNext(throwable -> rx.Observable.just(new HBFQMoneyDescRes()))
                .subscribeOn(Schedulers.io());
        requestList.add(hbfqObservable);

        Observable<JdIOURes> jdObservable = activityApi.getJdIouInfo(productClassList, price).onErrorResumeNext(throwable -> rx.Observable.just(new JdIOURes()))
                .subscribeOn(Schedulers.io());

        requestList.add(jdObservable);

        Observable<PayDiscountActivityRes> activityObservable = activityApi.getPayDiscountActivity(productClassList, 2, price, null)
                .onErrorResumeNext(throwable -> rx.Observable.just(new PayDiscountActivityRes())).subscribeOn(Schedulers.io());
        requestList.add(activityObservable);

        Observable<PayMethodListRes> payMethodListObservable = payMethodApi.getPayMethodList(userId).onErrorResumeNext(throwable -> rx.Observable.just(new PayMethodListRes())).subscribeOn(Schedulers.io());
        requestList.add(payMethodListObservable);

        // The two optional single-stage requests are appended after the four fixed ones, so their
        // positions depend on which flags are on; that is why they carry a payType tag instead of
        // being read by index.
        if (PayConfig.getModuleConfig().isHbMonthPayEnabled()) {
            Observable<HBFQSingleStageMoneyDescRes> hbfqSingleObservable = payMethodApi.getHbfqSingleStageMoneyDesc(userId, price, "month", 10)
                    .map(res -> {
                        // Tags the response so the zip function can route it; the error fallback
                        // below sets the same tag, so a fallback response is routed the same way
                        // as a real one.
                        res.setPayType("month");
                        return res;
                    })
                    .onErrorResumeNext(throwable -> {
                        HBFQSingleStageMoneyDescRes singleStageMoneyDesc = new HBFQSingleStageMoneyDescRes();
                        singleStageMoneyDesc.setPayType("month");
                        return Observable.just(singleStageMoneyDesc);
                    })
                    .subscribeOn(Schedulers.io());
            requestList.add(hbfqSingleObservable);
        }

        if (PayConfig.getModuleConfig().isHuabeiXianxiangEnabled()) {
            Observable<HBFQSingleStageMoneyDescRes> huabeiXianxiangObservable = payMethodApi.getHbfqSingleStageMoneyDesc(userId, price, "huabeixianxiang", 10)
                    .map(res -> {
                        res.setPayType("huabeixianxiang");
                        return res;
                    })
                    .onErrorResumeNext(throwable -> {
                        HBFQSingleStageMoneyDescRes singleStageMoneyDesc = new HBFQSingleStageMoneyDescRes();
                        singleStageMoneyDesc.setPayType("huabeixianxiang");
                        return Observable.just(singleStageMoneyDesc);
                    })
                    .subscribeOn(Schedulers.io());
            requestList.add(huabeiXianxiangObservable);
        }


        // zip waits for every request to emit once and passes the results in requestList order,
        // which fixes indexes 0 to 3; for example, with only the month flag on, args has five
        // entries and index 4 is the month result.
        rx.Observable.zip(requestList, new FuncN<PayMethodBundle>() {
            @Override
            public PayMethodBundle call(Object... args) {
                PayMethodBundle payMethodBundle = new PayMethodBundle();
                // results arrive in the order the requests were added
                for (int i = 0; i < args.length; ++i) {
                    if (i == 0) {
                        payMethodBundle.setHbfqMoneyDescRes((HBFQMoneyDescRes) args[i]);
                    } else if (i == 1) {
                        payMethodBundle.setJdIouRes((JdIOURes) args[i]);
                    } else if (i == 2) {
                        // Only getData() is kept for the discount and method-list responses, while
                        // the Huabei and JD responses are stored whole.
                        payMethodBundle.setPayDiscountActivity(((PayDiscountActivityRes) args[i]).getData());
                    } else if (i == 3) {
                        payMethodBundle.setPayMethodList(((PayMethodListRes) args[i]).getData());
                    } else if (args[i] instanceof HBFQSingleStageMoneyDescRes) {
                        HBFQSingleStageMoneyDescRes moneyDescRes = (HBFQSingleStageMoneyDescRes) args[i];
                        if (moneyDescRes.getPayType().equals("month")) {
                            payMethodBundle.setHbfqMonthRes((HBFQSingleStageMoneyDescRes) args[i]);
                        } else if (moneyDescRes.getPayType().equals("huabeixianxiang")) {
                            payMethodBundle.setHuabeiXianxiangRes((HBFQSingleStageMoneyDescRes) args[i]);
                        }
                    }
                }
                return payMethodBundle;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view.isActive()) {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayMethodBundle>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Since each source falls back on its own error, this is reached only for
                        // failures the fallbacks don't cover, such as an exception thrown while
                        // building the bundle.
                        if (view.isActive()) {
                            view.dismissLoading();
                            view.onError(e);
                        }
                    }

                    @Override
                    public void onNext(PayMethodBundle payMethodBundle) {
                        if (view.isActive()) {
                            view.dismissLoading();
                            view.onPayMethodsLoaded(payMethodBundle);
                        }
                    }
                });
    }

    @Override
    public void queryPayResult(boolean isLoayErrorTips, String userId, String orderId, String productClassList, String payNo, long money) {
        activityApi.checkPay(userId, orderId, productClassList, payNo, money)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckPayRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.dismissLoading();
                            view.onQueryPayResultFailure(isLoayErrorTips, e);
                        }
                    }

                    @Override
                    public void onNext(CheckPayRes response) {
                        // Logs every response, including null, before the isActive check, so it is
                        // logged even when the view is gone.
                        Logger.log("", "queryPayResultAndProcessOrder result : " + response);
                        if (view.isActive()) {
                            view.dismissLoading();
                            // A null response, a failed status or missing data all count as
                            // failure; the response's toString is the message when a response
                            // exists.
                            if (response == null || !response.isSuccessful() || response.getData() == null) {
                                view.onQueryPayResultFailure(isLoayErrorTips, new ApiException(response != null ? response.toString() : "get data failed"));
                                return;
                            }
                            if (response.getData().checkPaySuccess()) {
                                view.onCheckPaySuccess(response.getData());
                            } else {
                                // When the payment check isn't successful, state 0 gives the
                                // message that the order hasn't been paid, state 100 the message
                                // for a partial payment, and any other state the data's toString.
                                if (response.getData().getState() == 0) {
                                    view.onQueryPayResultFailure(isLoayErrorTips, new ApiException("订单还没支付哦~"));
                                } else if (response.getData().getState() == 100) {
                                    view.onQueryPayResultFailure(isLoayErrorTips, new ApiException("订单部分支付"));
                                } else {
                                    view.onQueryPayResultFailure(isLoayErrorTips, new ApiException(response.getData().toString()));
                                }
                            }
                        }
                    }
                });
    }
}

/*
 * Runs the person center requests, each on an IO thread with its result delivered on the main
 * thread. Every outcome is forwarded to the attached view through the callback pair for that
 * request. Each subscription goes into the presenter's composite subscription. Every callback that
 * reaches the view first checks isActive, so replies that arrive with no active view are dropped.
 * Server replies that are not successful become an Exception carrying the server message.
 */
package com.zaltenex.newclass.ui.home.person;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.credit.CreditApi;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.response.UserCouponBeanListRes;
import com.velrono.data.server.response.UserOrderBeanListRes;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Generic in the view type so that any PersonCenterView subtype can be attached.
 */
public class PersonCenterPresenterImpl<V extends PersonCenterContract.PersonCenterView>
        extends BasePresenter<V>
        implements PersonCenterContract.PersonCenterPresenter<V> {

    /**
     * Used for the order, gift coupon and user coupon requests; the other requests go through
     * creditApi or the DataApiFactory service API.
     */
    private final IServerApi serverApi;
    private final CreditApi creditApi;

    public PersonCenterPresenterImpl(IServerApi serverApi, CreditApi creditApi) {
        this.serverApi = serverApi;
        this.creditApi = creditApi;
    }

    @Override
    public void loadOrderCount() {
        // Sends the fixed arguments 1, 0 and 99 with the session token from SessionHelper rather
        // than a caller token; the reported count is the size of the returned list.
        getCompositeSubscription().add(serverApi.getUserOrders(1, 0, 99, SessionHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserOrderBeanListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().onOrderCountError(throwable);
                        }
                    }

                    @Override
                    public void onNext(UserOrderBeanListRes res) {
                        if (isActive()) {
                            // A successful reply whose list is null counts as an error. For
                            // example, a list of three orders yields onOrderCountLoaded(3).
                            if (res.isSuccessful() && res.data != null) {
                                getMvpView().onOrderCountLoaded(res.data.size());
                            } else {
                                // The error message comes from mStatus.msg here rather than
                                // getMessage().
                                getMvpView().onOrderCountError(new Exception(res.mStatus.msg));
                            }
                        }
                    }
                }));
    }

    @Override
    public void updateIntegration(String token, boolean isReqVipData) {
        // Uses the token passed in, unlike the order and coupon requests.
        getCompositeSubscription().add(creditApi.getUserCredit(token, isReqVipData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationUserCreditRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().onIntegrationError(throwable);
                        }
                    }

                    @Override
                    public void onNext(IntegrationUserCreditRes integrationUserCreditRes) {
                        if (isActive()) {
                            // Null data on a successful reply is also routed to
                            // onIntegrationError.
                            if (integrationUserCreditRes.isSuccessful() && integrationUserCreditRes.data != null) {
                                getMvpView().onIntegrationLoaded(integrationUserCreditRes.data);
                            } else {
                                getMvpView().onIntegrationError(new Exception(integrationUserCreditRes.getMessage()));
                            }
                        }
                    }
                }));
    }

    @Override
    public void reportUserAction(String token) {
        // The request uses the session token from SessionHelper, and every callback below is
        // empty, so the view is never told of success or failure.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getCSCategoryTotals(SessionHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(BaseRes res) {

                    }
                }));
    }

    @Override
    public void loadWechatSale(String token, int type) {
        // The token and type come from the caller, while the third argument 4 is fixed.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getWechatSale(token, type, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().onWechatSaleError(throwable);
                        }
                    }

                    @Override
                    public void onNext(WechatSaleRes res) {
                        if (isActive()) {
                            if (res.isSuccessful() && res.getData() != null) {
                                getMvpView().onWechatSaleLoaded(res.getData());
                            } else {
                                getMvpView().onWechatSaleError(new Exception(res.getMessage()));
                            }
                        }

                    }
                }));
    }

    @Override
    public void loadGiftCoupon() {
        getCompositeSubscription().add(
                serverApi.getGiftCoupons(2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retry(3)
                        .subscribe(new Subscriber<GiftCouponBeanRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (isActive()) {
                                    getMvpView().onGiftCouponError(throwable);
                                }
                            }

                            @Override
                            public void onNext(GiftCouponBeanRes giftCouponBeanRes) {
                                if (isActive()) {
                                    // Only the success flag is checked, so the data of a
                                    // successful reply goes to the view as it is, even when null.
                                    if (giftCouponBeanRes.isSuccessful()) {
                                        getMvpView().onGiftCouponLoaded(giftCouponBeanRes.data);
                                    } else {
                                        getMvpView().onGiftCouponError(new Exception(giftCouponBeanRes.getMessage()));
                                    }
                                }

                            }
                        })
        );
    }

    @Override
    public void loadUserCoupons() {
        getCompositeSubscription().add(
                serverApi.getUserCoupons(1, 0, 99, SessionHelper.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserCouponBeanListRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (isActive()) {
                                    getMvpView().onUserCouponError(throwable);
                                }
                            }

                            @Override
                            public void onNext(UserCouponBeanListRes userCouponBeanListRes) {
                                if (isActive()) {
                                    // As with gift coupons, data is not checked for null before
                                    // onUserCouponLoaded.
                                    if (userCouponBeanListRes.isSuccessful()) {
                                        getMvpView().onUserCouponLoaded(userCouponBeanListRes.data);
                                    } else {
                                        getMvpView().onUserCouponError(new Exception(userCouponBeanListRes.mStatus.msg));
                                    }
                                }
                            }
                        })
        );
    }

}

/*
 * Drives the order-confirmation screen. Each method sends one RxJava 1 request, runs the network
 * call on an io thread, delivers the result on the Android main thread and calls the view only
 * while view.isActive() is true. Successful responses go to a show method. Unsuccessful ones are
 * wrapped in an ApiException with the server message and sent to the same error method as
 * transport failures. There are three ways to create an order: createOrder;
 * checkPintuanAndCreateOrder, which gates createOrderInternal behind a pintuan check; and
 * createOrderAndPay, which submits a live order and then creates the order synchronously.
 */
package com.zaltenex.newclass.order.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api2.ApiService;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.api2.MobileApi;
import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.entity.OrderUploadGoodsInfo;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanCheckRes;
import com.velrono.data.server.order.ApplyRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CartGroupInfoRes;
import com.velrono.data.server.response.CartGroupPriceRes;
import com.velrono.data.server.response.CreateOrderRes;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.velrono.data.server.response.UserAddressDetailListRes;
import com.zaltenex.newclass.order.OrderEntrance;
import com.zaltenex.newclass.protocol.funsupervision.data.api.FunSuperVisionApiFactory;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.service.ServiceLocator;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderConfirmPresenterImpl implements OrderConfirmContract.OrderConfirmPresenter {
    private static final String CHECK_PINTUAN_ERROR_KEY = "error_check_pingtuanid_failed"; // 拼团ID 查询
    private static final String CAN_TUAN_ERROR_KEY = "error_can_tuan_failed"; // 拼团权限 查询

    /**
     * The only state besides serverApi. Each request's inputs travel in its own callbacks through
     * captured parameters, not fields.
     */
    private final OrderConfirmContract.OrderConfirmView view;
    private final IServerApi serverApi;

    public OrderConfirmPresenterImpl(IServerApi serverApi, OrderConfirmContract.OrderConfirmView view) {
        this.serverApi = serverApi;

        this.view = view;
        // serverApi and view are assigned before this call, so a view that calls back into the
        // presenter while registering finds both set. view must be non-null, as it is dereferenced
        // here.
        this.view.setPresenter(this);
    }

    /**
     * Both lifecycle hooks do nothing, so requests in flight are not cancelled on stop. Each
     * callback checks view.isActive() instead.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void loadUserAddress(String userToken) {
        // No loading indicator is shown for the address request, unlike the cart requests.
        serverApi.getUserAddressList(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserAddressDetailListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No loading was shown for this request, so a failure only reports the
                        // error.
                        if (view.isActive()) {
                            view.showAddressError(e);
                        }
                    }

                    @Override
                    public void onNext(UserAddressDetailListRes res) {
                        if (view.isActive()) {
                            if (res.isSuccessful()) {
                                // display data
                                UserAddressDetailBean currentAddress = res.data.get(0);
                                if (!currentAddress.isDefault()) {
                                    for (com.velrono.data.server.entity.UserAddressDetailBean item : res.data) {
                                        if (item.isDefault()) {
                                            currentAddress = item;
                                            break;
                                        }
                                    }
                                    view.showUserAddress(currentAddress);
                                } else {
                                    view.showUserAddress(currentAddress);
                                }
                            } else {
                                view.showAddressError(new ApiException(res.mStatus.msg));
                            }
                        }
                    }
                });
    }

    @Override
    public void loadCartInfo(String token, int goodsId, String goodsExtraParam, LiveReferParams liveReferParams) {
        serverApi.getCartGroupInfo(token, goodsId, goodsExtraParam, liveReferParams)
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
                .subscribe(new Subscriber<CartGroupInfoRes>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.showCartInfoError(e);
                        }
                    }

                    @Override
                    public void onNext(CartGroupInfoRes cartGroupInfoRes) {
                        if (view.isActive()) {
                            // Hidden before the success check so the indicator clears on both
                            // outcomes. onError hides it too.
                            view.hideLoading();
                            if (cartGroupInfoRes.isSuccessful()) {
                                view.showCartInfo(cartGroupInfoRes.data);
                            } else {
                                view.showCartInfoError(new ApiException(cartGroupInfoRes.mStatus.msg));
                            }
                        }
                    }
                });
    }

    @Override
    public void loadCartPrice(String token, long source, String goodsList, String extraPayInfo, long couponId, String liveInfo) {
        // Same loading and threading pattern as loadCartInfo, with price results going to
        // showCartPrice.
        serverApi.getCartGroupPrice(token, source, goodsList, extraPayInfo, couponId, liveInfo)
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
                .subscribe(new Subscriber<CartGroupPriceRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.showCartPriceError(e);
                        }
                    }

                    @Override
                    public void onNext(CartGroupPriceRes cartGroupPriceRes) {
                        if (view.isActive()) {
                            view.hideLoading();
                            if (cartGroupPriceRes.isSuccessful()) {
                                view.showCartPrice(cartGroupPriceRes.data);
                            } else {
                                view.showCartPriceError(new ApiException(cartGroupPriceRes.mStatus.msg));
                            }
                        }
                    }
                });
    }

    @Override
    public void createOrder(String token, int source, String goodsList, double amount, String couponList, long couponId, long addrId, String payInfo, LiveReferParams liveInfo, boolean fundSavedProtocolAgreed, List<OrderUploadGoodsInfo> baseOrderGoodsList, Integer payToken) {
        // The public entry always lets loading be shown. checkPintuanAndCreateOrder calls
        // createOrderInternal directly with its own flag.
        createOrderInternal(token, source, goodsList, amount, couponList, couponId, addrId, payInfo, liveInfo, fundSavedProtocolAgreed, true, baseOrderGoodsList, payToken);
    }

    /**
     * showLoading only decides whether loading is shown on subscribe. hideLoading is called on
     * every result regardless, so a caller that already shows loading can pass false and still
     * have it cleared.
     */
    private void createOrderInternal(String token, int source, String goodsList, double amount, String couponList, long couponId, long addrId, String payInfo, LiveReferParams liveInfo, boolean fundSavedProtocolAgreed, boolean showLoading, List<OrderUploadGoodsInfo> baseOrderGoodsList, Integer payToken) {
        String orderGoodsList = null;
        // The goods list is sent as Gson JSON only when non-empty; null or an empty list sends
        // null. For example, a list of two OrderUploadGoodsInfo items becomes a two-element JSON
        // array.
        if (baseOrderGoodsList != null && baseOrderGoodsList.size() > 0) {
            com.google.gson.Gson jsonConverter = new com.google.gson.Gson();
            orderGoodsList = jsonConverter.toJson(baseOrderGoodsList);
        }
        serverApi.createOrder(token, source, goodsList, amount, couponList, couponId, addrId, payInfo, liveInfo, orderGoodsList, payToken)
                .flatMap(new Func1<CreateOrderRes, Observable<CreateOrderRes>>() {
                    @Override
                    public Observable<CreateOrderRes> call(CreateOrderRes createOrderRes) {
                        // The fund-supervision agreement is saved only after the order succeeds
                        // and the user agreed, using the new buyOrderId. The save response is not
                        // inspected and an IOException is only printed, so the order result is
                        // emitted either way.
                        if (createOrderRes.isSuccessful() && fundSavedProtocolAgreed) {
                            // Uses the account service token, not the token parameter.
                            String accountToken = ServiceLocator.getAccountService().getToken();
                            // 需要同时保存资金保管协议
                            try {
                                BooleanRes saveRes = FunSuperVisionApiFactory.getInstance().getIFundSupervisionJApi()
                                        .saveOrderFundSupervisionProtocolAgreementSyn(accountToken, createOrderRes.data.buyOrderId)
                                        .execute().body();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return Observable.just(createOrderRes);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Loading is shown only when the view is active and the caller asked for
                        // it.
                        if (view.isActive() && showLoading) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateOrderRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.showCreateOrderError(e);
                        }
                    }

                    @Override
                    public void onNext(CreateOrderRes createOrderRes) {
                        // Loading is hidden before branching, so it clears on success and on
                        // server failure. This includes the case where showLoading was false and
                        // loading came from the pintuan step.
                        if (view.isActive()) {
                            view.hideLoading();
                            if (createOrderRes.isSuccessful()) {
                                view.showCreateOrderSuccess(createOrderRes.data);
                            } else {
                                // This path reads getMessage() rather than mStatus.msg.
                                view.showCreateOrderError(new ApiException(createOrderRes.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void checkPintuanAndCreateOrder(final String token, final int source, final String goodsList, final double amount, final String couponList, final long couponId, final long pintuanId, final long addressId, final String payInfo, final LiveReferParams liveInfo, final boolean showLoading) {
        // Returns without any view callback when no service API is available, so no loading or
        // error is shown.
        ApiService2 apiService2 = DataApiFactory.getInstance().getServiceApi();
        if (apiService2 == null) return;

        // The response is a GoodsPintuanCheckRes whose data decides whether the order is created.
        apiService2.insertPintuanFlag(token, pintuanId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null && view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsPintuanCheckRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure carries no check info, so null is passed.
                        if (view != null && view.isActive()) {
                            view.hideLoading();
                            view.showPintuanCheckError(e, null);
                        }
                    }

                    @Override
                    public void onNext(GoodsPintuanCheckRes res) {
                        if (view != null && view.isActive()) {
                            // A successful response without data is treated as a failure and
                            // reported with null info.
                            if (res.isSuccessful() && res.getData() != null) {
                                GoodsPintuanCheckInfo checkInfo = res.getData();
                                if (checkInfo.isCanTuanAvailable()) {
                                    // Loading shown by this method is not hidden here.
                                    // createOrderInternal is told whether to show it again and
                                    // hides it on its own result. This path never saves the fund
                                    // protocol and sends no goods list or pay token.
                                    createOrderInternal(token, source, goodsList, amount, couponList, couponId, addressId, payInfo, liveInfo, false, showLoading, null, null);
                                } else {
                                    // When joining is not available, the check info goes to the
                                    // view along with its own message.
                                    view.hideLoading();
                                    view.showPintuanCheckError(new ApiException(checkInfo.getMessage()), checkInfo);
                                }
                            } else {
                                // Unsuccessful or empty check responses report the response
                                // message with null info.
                                view.hideLoading();
                                view.showPintuanCheckError(new ApiException(res.getMessage()), null);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadGoodsCoupons(String userToken, double totalPrice, String goodsList) {
        ApiService2 apiService2 = DataApiFactory.getInstance().getServiceApi();
        // No loading indicator is shown for coupons. The last argument is a fixed literal sent
        // with every request.
        apiService2.getCouponByGoods(userToken, goodsList, totalPrice, "terminal_app_android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsCouponListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.showCouponError(e);
                        }
                    }

                    @Override
                    public void onNext(GoodsCouponListRes goodsCouponListRes) {
                        if (view.isActive()) {
                            // Coupon results go straight to showCoupons. A server failure is
                            // reported with mStatus.msg.
                            if (goodsCouponListRes.isSuccessful()) {
                                view.showCoupons(goodsCouponListRes.getData());
                            } else {
                                view.showCouponError(new ApiException(goodsCouponListRes.mStatus.msg));
                            }
                        }
                    }
                });
    }

    @Override
    public void queryApplyData(final CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods) {
        MobileApi mobileApi = DataApiFactory.getInstance().getLearningApi();
        // couponGoodsSettingId is sent only when positive, else 0, and source only when positive,
        // else null. For example, source 0 sends null and source 3 sends 3. The three cart-goods
        // edits below use the same mapping.
        mobileApi.getApply(goods.id,
                        goods.cartId,
                        goods.couponGoodsSettingId > 0 ? goods.couponGoodsSettingId : 0,
                        goods.source > 0 ? goods.source : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApplyRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null && view.isActive()) {
                            // Failures are reported through showRemoveError with the goods id, for
                            // both transport and server errors.
                            view.showRemoveError(e, goods.id);
                        }
                    }

                    @Override
                    public void onNext(ApplyRes applyRes) {
                        if (view != null && view.isActive()) {
                            if (applyRes.isSuccessful()) {
                                // The goods id and cart id come from the bean captured at call
                                // time, not from the response.
                                view.showApplyData(goods.id, goods.cartId, applyRes.getData().getApplyData());
                            } else {
                                view.showRemoveError(new ApiException(applyRes.getMessage()), goods.id);
                            }
                        }
                    }
                });
    }

    @Override
    public void removeCartGoods(String token, final CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods, final OrderEntrance fromPage) {
        MobileApi mobileApi = DataApiFactory.getInstance().getLearningApi();
        // Identifies the item by goods id, parent goods id and cart id, in that order.
        mobileApi.deleteCartGoods(token,
                        goods.id,
                        goods.parentGoodsId,
                        goods.cartId,
                        goods.couponGoodsSettingId > 0 ? goods.couponGoodsSettingId : 0,
                        goods.source > 0 ? goods.source : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            // Removal failures go to showGoodsUpdateError, not showRemoveError,
                            // and carry fromPage.
                            view.showGoodsUpdateError(e, fromPage, goods.id);
                        }
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {
                        if (view.isActive()) {
                            if (baseRes.isSuccessful()) {
                                // fromPage is passed back unchanged so the result is tied to the
                                // entrance the removal started from.
                                view.showGoodsRemoved(fromPage, goods.id);
                            } else {
                                view.showGoodsUpdateError(new ApiException(baseRes.getMessage()), fromPage, goods.id);
                            }
                        }
                    }
                });
    }

    @Override
    public void changeCartGoodsCheck(String token, final CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods, boolean fromGroupChecked, final boolean checked, final OrderEntrance fromPage) {
        MobileApi mobileApi = DataApiFactory.getInstance().getLearningApi();
        // fromGroupChecked selects 4 over 1, and checked is sent as 1 or 0. For example, a
        // group-level check turning an item on sends 4 and 1.
        mobileApi.updateCartGoodsCheck(token,
                        goods.id,
                        goods.parentGoodsId,
                        goods.cartId,
                        fromGroupChecked ? 4 : 1,
                        checked ? 1 : 0,
                        goods.couponGoodsSettingId > 0 ? goods.couponGoodsSettingId : 0,
                        goods.source > 0 ? goods.source : null
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            // The requested checked value is passed back on failure as well, so
                            // the view receives the state that was asked for and not applied.
                            view.showGoodsCheckError(e, fromPage, goods.id, checked);
                        }
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {
                        if (view.isActive()) {
                            if (baseRes.isSuccessful()) {
                                view.showGoodsCheckChanged(fromPage, goods.id, checked);
                            } else {
                                view.showGoodsCheckError(new ApiException(baseRes.getMessage()), fromPage, goods.id, checked);
                            }
                        }
                    }
                });
    }

    @Override
    public void updateCartGoods(String token, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods, String channel, String type, String format, String adviserId, String geGoodsLabelId, String comboId, String skuCode,int quantity, int subItemId,int addType, final boolean checked, final OrderEntrance fromPage) {
        MobileApi mobileApi = DataApiFactory.getInstance().getLearningApi();
        // Argument order here is cartId, parentGoodsId, id, unlike the delete and check calls.
        // checked is sent as 1 or 0 and the last argument is a fixed 8.
        mobileApi.updateCartGoods(
                        token, goods.cartId, goods.parentGoodsId, goods.id,
                        goods.couponGoodsSettingId > 0 ? goods.couponGoodsSettingId : 0,
                        goods.source > 0 ? goods.source : null, channel, type,
                        format,adviserId,geGoodsLabelId,comboId,skuCode,quantity,subItemId,addType,
                        checked ? 1 : 0, 8
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.showGoodsUpdateError(e, fromPage, goods.id);
                        }
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {
                        // This presenter does not reload cart info after an update; success only
                        // reports the goods id and entrance.
                        if (view.isActive()) {
                            if (baseRes.isSuccessful()) {
                                view.showGoodsUpdated(fromPage, goods.id);
                            } else {
                                view.showGoodsUpdateError(new ApiException(baseRes.getMessage()), fromPage, goods.id);
                            }
                        }
                    }
                });
    }

    @Override
    public void createOrderAndPay(final String userToken, final String goodsList, final int source,
                                  final int addressId, final String couponInfo, final double finalPrice,
                                  final String payInfo, final long recommendId,
                                  final long chargeChannelId, final String orderBooth,
                                  final LiveReferParams liveInfo) {
        // The only method that needs the view's CompositeSubscription. Without it no request is
        // sent and no callback fires.
        if (view == null || view.getCompositeSubscription() == null) return;

        // Adding the subscription to the view's CompositeSubscription lets the view unsubscribe
        // this chain through its container.
        view.getCompositeSubscription().add(
        serverApi.submitLiveOrder(userToken, goodsList, source, addressId, 0L, 0L, 0L, liveInfo)
                .flatMap(new Func1<BaseRes, Observable<CreateOrderRes>>() {
                    @Override
                    public Observable<CreateOrderRes> call(BaseRes liveOrderRes) {
                        CreateOrderRes orderRes = null;
                        Exception exception = null;

                        ApiService goodsApi = serverApi.getGoodsConfig();
                        if (goodsApi != null && liveOrderRes != null && liveOrderRes.isSuccessful()) {
                            try {
                                // goodsList and addressId are not passed here. They go only to
                                // submitLiveOrder.
                                orderRes = goodsApi.createOrder(userToken, source, couponInfo, finalPrice,
                                        payInfo, recommendId, chargeChannelId, orderBooth, liveInfo, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                exception = e;
                            }
                        }

                        // A caught exception becomes Observable.error and reaches onError.
                        // Otherwise orderRes is emitted even when null.
                        if (exception != null) {
                            return Observable.error(exception);
                        } else {
                            return Observable.just(orderRes);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the later subscribeOn(mainThread), as
                        // in loadCartInfo.
                        if (view != null && view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateOrderRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null && view.isActive()) {
                            view.hideLoading();
                            view.showCreateOrderError(e);
                        }
                    }

                    @Override
                    public void onNext(CreateOrderRes res) {
                        // Loading is hidden before every outcome, including a null result.
                        if (view != null && view.isActive()) {
                            view.hideLoading();
                            // A null result means the live order was not successful or goodsApi
                            // was missing. It is reported with a fixed message.
                            if (res != null) {
                                if (res.isSuccessful()) {
                                    view.showCreateOrderSuccess(res.data);
                                } else {
                                    view.showCreateOrderError(new ApiException(res.getMessage()));
                                }
                            } else {
                                view.showCreateOrderError(new Exception("创建订单失败，请重试"));
                            }
                        }
                    }
                }));
    }
}

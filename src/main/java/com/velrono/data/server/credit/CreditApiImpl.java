/*
 * Implements CreditApi by wrapping blocking HttpRequester.post calls in Observable.create. Nothing
 * is sent until a subscriber arrives, and the request runs on the subscribing thread unless the
 * caller adds subscribeOn. Each OnSubscribe builds a URL through buildUrl, fills a Hashtable from
 * createParams with putParam, posts it and parses the reply into the named response class. A
 * success emits one item and then completes; any Exception from building or posting goes to
 * onError instead. Every subscription sends a fresh request, and nothing is cached between calls.
 */
package com.velrono.data.server.credit;

import androidx.annotation.NonNull;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.BaseServerClient;
import com.velrono.data.server.integration.response.CreditRatioRes;
import com.velrono.data.server.integration.response.ExchangeCouponRes;
import com.velrono.data.server.integration.response.IntegrationCategoryListRes;
import com.velrono.data.server.integration.response.IntegrationCoastListRes;
import com.velrono.data.server.integration.response.IntegrationCourseDetailBeanRes;
import com.velrono.data.server.integration.response.IntegrationGoodsDetailRes;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;
import com.velrono.data.server.integration.response.IntegrationGoodsMultiSpecRes;
import com.velrono.data.server.integration.response.IntegrationTaskListRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.zaltenex.android.hqdns.HttpRequester;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.Hashtable;

import rx.Observable;
import rx.Subscriber;

/**
 * Keeps no fields of its own: httpRequester comes from the superclass, and ApiConfig.kjApiBaseUrl
 * is read inside each subscription, not when the Observable is built.
 */
public class CreditApiImpl extends BaseServerClient implements CreditApi {

    /**
     * The app id and version passed here are handed to the superclass. buildUrl in this class
     * reads ApiConfig.kjApiBaseUrl.
     */
    public CreditApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }

    @Override
    public Observable<BaseRes> exchangeGoods(final String token, final long itemId, final String goodsIds) {
        // The body lives in call, so resubscribing to the returned Observable, for example on
        // retry, posts the exchange again.
        return Observable.create(new Observable.OnSubscribe<BaseRes>() {
            @Override
            public void call(Subscriber<? super BaseRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/exchange");
                    Hashtable<String, String> params = createParams();
                    // itemId goes out as id. A null goodsIds or token is left out by putParam
                    // rather than causing a failure.
                    putParam(params, "id", itemId);
                    putParam(params, "goodsIds", goodsIds);
                    putParam(params, "zaltenex_token", token);
                    // onCompleted follows onNext only when post returned, so a subscriber sees
                    // either one BaseRes followed by completion, or a single error.
                    subscriber.onNext(httpRequester.post(url, params, BaseRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<ExchangeCouponRes> exchangeCoupon(final String token, final long itemId) {
        return Observable.create(new Observable.OnSubscribe<ExchangeCouponRes>() {
            @Override
            public void call(Subscriber<? super ExchangeCouponRes> subscriber) {
                try {
                    // Posts to the same path as exchangeGoods but without goodsIds, and parses the
                    // reply as ExchangeCouponRes instead of BaseRes.
                    String url = buildUrl("/uc/credit/exchange");
                    Hashtable<String, String> params = createParams();
                    putParam(params, "id", itemId);
                    putParam(params, "zaltenex_token", token);
                    subscriber.onNext(httpRequester.post(url, params, ExchangeCouponRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<BaseRes> finishCreditTask(final String token, final int taskId) {
        return Observable.create(new Observable.OnSubscribe<BaseRes>() {
            @Override
            public void call(Subscriber<? super BaseRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/finishCreditTask");
                    Hashtable<String, String> params = createParams();
                    // taskId is sent under the key id, not taskId.
                    putParam(params, "id", taskId);
                    putParam(params, "zaltenex_token", token);
                    subscriber.onNext(httpRequester.post(url, params, BaseRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public String buildUrl(@NonNull String apiPath) {
        // Plain concatenation with no separator added: a base B and the path /uc/credit/userCredit
        // give B/uc/credit/userCredit. Every path in this class starts with '/'. Because this is a
        // public override, it also answers any superclass code that calls buildUrl on this object.
        return ApiConfig.kjApiBaseUrl + apiPath;
    }

    private void putParam(Hashtable<String, String> params, String key, Object object) {
        // Without this check, String.valueOf would turn a null argument into the four-letter text
        // null and send it; with the check, the key is simply left out.
        if (object == null) {
            return;
        }

        // Boxed primitives become decimal text: itemId 42L gives "42" and int 1 gives "1". A later
        // put with the same key replaces the earlier value.
        params.put(key, String.valueOf(object));
    }

    @Override
    public Observable<IntegrationGoodsMultiSpecRes> getGroupGoods(final long groupId) {
        return Observable.create(new Observable.OnSubscribe<IntegrationGoodsMultiSpecRes>() {
            @Override
            public void call(Subscriber<? super IntegrationGoodsMultiSpecRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/getGroupGoods");
                    Hashtable<String, String> params = createParams();
                    // The interface calls this argument goodsId; here it is sent as id, and no
                    // token is added.
                    putParam(params, "id", groupId);
                    subscriber.onNext(httpRequester.post(url, params, IntegrationGoodsMultiSpecRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<IntegrationTaskListRes> getCreditTasks(final String token, final int state) {
        return Observable.create(new Observable.OnSubscribe<IntegrationTaskListRes>() {
            @Override
            public void call(Subscriber<? super IntegrationTaskListRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/getCreditTask");
                    Hashtable<String, String> params = createParams();
                    // A primitive int can never be null, so type is always sent, including 0.
                    putParam(params, "type", state);
                    putParam(params, "zaltenex_token", token);
                    subscriber.onNext(httpRequester.post(url, params, IntegrationTaskListRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<IntegrationGoodsListRes> getExchangeGoodsList(final String token, final int rows, final int cid) {
        return Observable.create(new Observable.OnSubscribe<IntegrationGoodsListRes>() {
            @Override
            public void call(Subscriber<? super IntegrationGoodsListRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/getExchangeList");
                    Hashtable<String, String> params = createParams();
                    // Sent under the key type, so the server sees no rows parameter from this
                    // call.
                    putParam(params, "type", rows);
                    putParam(params, "zaltenex_token", token);
                    // A zero or negative cid means no category filter key at all. For example,
                    // rows 2 and cid 0 post only type=2 and the token, while cid 7 also adds
                    // secondCategory=7.
                    if (cid > 0) {
                        putParam(params, "secondCategory", cid);
                    }
                    subscriber.onNext(httpRequester.post(url, params, IntegrationGoodsListRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<IntegrationCategoryListRes> getExchangeCategories() {
        return Observable.create(new Observable.OnSubscribe<IntegrationCategoryListRes>() {
            @Override
            public void call(Subscriber<? super IntegrationCategoryListRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/getExchangeGoodsCategoryList");
                    // Passes null instead of a table from createParams, and sends no token.
                    subscriber.onNext(httpRequester.post(url, null, IntegrationCategoryListRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<IntegrationCourseDetailBeanRes> getExchangeCourseDetail(final String token, final long itemId) {
        return Observable.create(new Observable.OnSubscribe<IntegrationCourseDetailBeanRes>() {
            @Override
            public void call(Subscriber<? super IntegrationCourseDetailBeanRes> subscriber) {
                try {
                    // Same path and parameters as getExchangeGoodsDetail; only the parsed response
                    // class differs. The putParam order does not matter because Hashtable keeps no
                    // order.
                    String url = buildUrl("/uc/credit/getExchangeDetail");
                    Hashtable<String, String> params = createParams();
                    putParam(params, "zaltenex_token", token);
                    putParam(params, "id", itemId);
                    subscriber.onNext(httpRequester.post(url, params, IntegrationCourseDetailBeanRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<IntegrationGoodsDetailRes> getExchangeGoodsDetail(final String token, final long itemId) {
        return Observable.create(new Observable.OnSubscribe<IntegrationGoodsDetailRes>() {
            @Override
            public void call(Subscriber<? super IntegrationGoodsDetailRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/getExchangeDetail");
                    Hashtable<String, String> params = createParams();
                    putParam(params, "id", itemId);
                    putParam(params, "zaltenex_token", token);
                    subscriber.onNext(httpRequester.post(url, params, IntegrationGoodsDetailRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<IntegrationUserCreditRes> getUserCredit(final String token, final boolean isUpdate) {
        return Observable.create(new Observable.OnSubscribe<IntegrationUserCreditRes>() {
            @Override
            public void call(Subscriber<? super IntegrationUserCreditRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/userCredit");
                    Hashtable<String, String> params = createParams();
                    putParam(params, "zaltenex_token", token);
                    if (isUpdate) {
                        putParam(params, "isUpdate", 1);
                    }
                    subscriber.onNext(httpRequester.post(url, params, IntegrationUserCreditRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<IntegrationCoastListRes> getCoastList(final String token, final int from, final int rows) {
        return Observable.create(new Observable.OnSubscribe<IntegrationCoastListRes>() {
            @Override
            public void call(Subscriber<? super IntegrationCoastListRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/getUserCreditList");
                    Hashtable<String, String> params = createParams();
                    // from and rows pass through unchecked, so 0, negative or very large values
                    // reach the server as given; for example, from 20 and rows 10 send from=20 and
                    // rows=10.
                    putParam(params, "from", from);
                    putParam(params, "rows", rows);
                    putParam(params, "zaltenex_token", token);
                    subscriber.onNext(httpRequester.post(url, params, IntegrationCoastListRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<CreditRatioRes> getCreditRatio() {
        return Observable.create(new Observable.OnSubscribe<CreditRatioRes>() {
            @Override
            public void call(Subscriber<? super CreditRatioRes> subscriber) {
                try {
                    String url = buildUrl("/uc/credit/getCreditRatio");
                    // Like getExchangeCategories, posts null params and no token.
                    subscriber.onNext(httpRequester.post(url, null, CreditRatioRes.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}

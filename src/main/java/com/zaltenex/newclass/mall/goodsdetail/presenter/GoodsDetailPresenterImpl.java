/*
 * Loads the data for a goods detail screen and sends several kinds of requests on its behalf,
 * passing each outcome to the GoodsDetailView given at construction. Each public method builds an
 * RxJava 1 Observable from IServerApi or ApiService2, runs the network work on the io scheduler,
 * delivers results on the Android main thread, and adds the Subscription to the view's
 * CompositeSubscription, so clearing that composite stops pending deliveries. openGoodsFull and
 * openGoodsWithTime start from the group detail response and make further blocking calls inside a
 * flatMap, collecting everything into one GoodsDetailInfoModel before the view sees it. A static
 * SparseArray, shared by every instance, caches comment strings per int id; openGoodsById writes
 * to it and getCommentContent reads from it.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.velrono.data.DataApiFactory;
import com.velrono.data.api.ApiClient;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.coupon.CouponDetailRes;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsDetailDistributionRollRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailInfoModel;
import com.zaltenex.newclass.storage.DaoProvider;
import com.velrono.data.DataApiConfig;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each callback calls view.getCompositeSubscription() as soon as it runs, so an instance has to be
 * built with a non-null view before any of these methods is called.
 */
public class GoodsDetailPresenterImpl implements GoodsDetailActionListener{
    /**
     * Subscribers read this field when a result arrives, not when the request starts, so a
     * reassignment made in the meantime decides who gets the result. Some callbacks check it for
     * null first; others use it directly.
     */
    protected GoodsDetailView view;

    /**
     * Controls both reads and writes of simpleCache. When it is false, getCommentContent returns
     * "" and setCommentContent stores nothing.
     */
    private static boolean isCache = true;
    /**
     * Static, so entries are shared by all presenter instances and stay until the class is
     * unloaded. Keys are the int ids passed to setCommentContent.
     */
    private static SparseArray<String> simpleCache = new SparseArray<>();

    public GoodsDetailPresenterImpl(GoodsDetailView view) {
        this.view = view;
    }

    /**
     * When caching is on and pid was never stored, SparseArray.get returns null, not "", so
     * callers have to handle both values. For example, after openGoodsById(7, "x") a call with 7
     * returns "x", and a call with 8 returns null.
     */
    public String getCommentContent(int pid) {
        return isCache == false ? "" : simpleCache.get(pid);
    }

    /**
     * TextUtils.isEmpty rejects both null and "", so an empty argument never overwrites or clears
     * an existing entry. A non-empty value replaces whatever pid held before.
     */
    protected void setCommentContent(final int pid, final String commentContentWithoutHtml) {
        if (isCache && !TextUtils.isEmpty(commentContentWithoutHtml)) {
            simpleCache.put(pid, commentContentWithoutHtml);
        }
    }

    /**
     * Loads the full detail screen. The group detail observable feeds a flatMap that runs on the
     * io thread and makes the other calls one after another as blocking calls. Only the
     * schedule-type-2 call and the two calls under the goods-activity branch catch their
     * exceptions. Any other exception thrown in the flatMap is routed by RxJava to onError, which
     * ends in showGoodsLoadError.
     */
    @Override
    public void openGoodsFull(int goodsId, boolean flag, int tabIndex, int subTabId, long leadId, String unionId, int goodsGroupId) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // Registering the subscription with the view lets the view cancel the whole chain,
        // including a flatMap still in progress, by clearing its composite.
        this.view.getCompositeSubscription().add(
                serverApi.getGoodsGroupDetail(goodsId, ServiceLocator.getAccountService().getToken(), tabIndex, subTabId, leadId)
                        .flatMap(new Func1<GoodsGroupDetailRes, Observable<GoodsDetailInfoModel>>() {
                            @Override
                            public Observable<GoodsDetailInfoModel> call(GoodsGroupDetailRes goodsGroupDetailRes) {
                                // Each Log.i with this tag prints the current time and the
                                // milliseconds taken by the step just before it. startTime is
                                // reset after each log, so the numbers cover single steps and are
                                // not cumulative.
                                Log.i("55555555", System.currentTimeMillis() + " getGoodGroupDetail end--- ");
                                GoodsDetailInfoModel goodsDetailInfoModel = new GoodsDetailInfoModel();
                                long startTime = System.currentTimeMillis();
                                final int scheduleType;
                                // goodsGroupDetailRes.data is read here before any null check on
                                // the response or its data, so a response without data throws
                                // inside the flatMap and reaches onError.
                                List<GoodsGroupDetailBean.GoodsGroupContentBean> goodsGroupContentBeanList = goodsGroupDetailRes.data.goodsGroupContentBeanList;
                                if (goodsGroupContentBeanList != null && goodsGroupContentBeanList.size() > 0) {
                                    // Only the first content bean decides the branch. For example,
                                    // a list whose beans have schedule types 2 and then 1 gives
                                    // scheduleType 2.
                                    scheduleType = goodsGroupDetailRes.data.goodsGroupContentBeanList.get(0).getScheduleType();
                                } else {
                                    // A null or empty content list falls back to 1, which takes
                                    // the product-list branch below.
                                    scheduleType = 1;
                                }
                                // Stored on the model so the view can tell which of the two
                                // schedule fields was filled.
                                goodsDetailInfoModel.scheduleType = scheduleType;
                                // schedule type 2 loads the course schedule, any other type the product list
                                if (scheduleType == 2) {
                                    // A Retrofit execute() call that blocks the io thread. Any
                                    // exception is logged and swallowed, so the schedule fields
                                    // stay unset and the remaining calls still run.
                                    try {
                                        // getSchId() is narrowed to int, so a schId beyond the int
                                        // range would wrap before it is sent.
                                        GoodsDetailCourseScheduleRes courseRes = ApiClient.getInstance().getApiService().getScheduleByHqGroupIdAndSch(
                                                goodsId,
                                                (int) DataApiConfig.getConfig().getSchId(),
                                                ServiceLocator.getAccountService().getToken()).execute().body();
                                        // A null body, which Retrofit returns for a non-successful
                                        // HTTP status, leaves courseScheduleInfo and
                                        // totalCourseScheduleNum untouched rather than failing.
                                        if (courseRes != null && courseRes.getData() != null) {
                                            goodsDetailInfoModel.courseScheduleInfo = courseRes.getData().getCourseSchedule();
                                            goodsDetailInfoModel.totalCourseScheduleNum = courseRes.getData().getCourseScheduleNum();
                                        }

                                    } catch (Exception e) {
                                        Logger.error(this, "  call ", e);
                                        e.printStackTrace();
                                    }

                                } else {
                                    // Not inside a try, so an exception from this call ends the
                                    // whole load through onError instead of skipping only the
                                    // product list.
                                    GoodsGroupProductListRes res = serverApi.getGoodsGroupProductsByType(goodsId, ServiceLocator.getAccountService().getToken());
                                    if (res != null) {
                                        goodsDetailInfoModel.goodsScheduleList = res.data;
                                        if (goodsDetailInfoModel.goodsScheduleList != null && goodsDetailInfoModel.goodsScheduleList.size() > 0) {
                                            // Runs one local DAO query per product, on the io
                                            // thread, to add a display name that the server list
                                            // does not carry.
                                            for (int i = 0; i < goodsDetailInfoModel.goodsScheduleList.size(); i++) {
                                                GoodsGroupProductList goodsGroupProductList = goodsDetailInfoModel.goodsScheduleList.get(i);
                                                Category category = DaoProvider.getInstance().getQaCategoryDao().getCategoryById(goodsGroupProductList.categoryId);
                                                // A category id with no local row leaves
                                                // categoryName as it was, so the view can receive
                                                // products with no category name.
                                                if (category != null) {
                                                    goodsGroupProductList.categoryName = category.name;
                                                }
                                            }
                                        }
                                    }
                                }
                                Log.i("55555555", System.currentTimeMillis() + " getGoodsSchedule --- " + (System.currentTimeMillis() - startTime));
                                startTime = System.currentTimeMillis();
                                // Requests evaluations with paging arguments 0 and 6. The result
                                // fills commentListBean below.
                                GoodsEvaluateListRes evaluateListRes = serverApi.getGoodsEvaluationsByPage(goodsId, 0, 6);
                                Log.i("55555555", System.currentTimeMillis() + " getGoodsCommentList --- " + (System.currentTimeMillis() - startTime));
                                startTime = System.currentTimeMillis();
                                // flag and tabIndex are passed through unchanged from the caller.
                                // The result becomes courseChildGoods.
                                GoodsGroupMultiSpecificationBeanRes multiSpecificationRes = serverApi.getSpecificationsByFlagSync(goodsId, ServiceLocator.getAccountService().getToken(), flag, tabIndex);
                                Log.i("55555555", System.currentTimeMillis() + " getCourseChildGoods --- " + (System.currentTimeMillis() - startTime));
                                startTime = System.currentTimeMillis();
                                // Fetched before the goods-activity branch, and its result is
                                // assigned right away. The other responses are assigned after that
                                // branch.
                                GoodsAreaRes goodsAreaListRes = serverApi.getGoodsArea(goodsId, flag, tabIndex);
                                Log.i("55555555", System.currentTimeMillis() + " getGoodsAreaList --- " + (System.currentTimeMillis() - startTime));

                                startTime = System.currentTimeMillis();
                                if (goodsAreaListRes != null) {
                                    goodsDetailInfoModel.goodsAreaList = goodsAreaListRes.getData();
                                }
                                // The two calls below are made only when the detail carries a
                                // goods activity. Otherwise mGoodsPintuanInfo and
                                // mGoodsPintuanGroupInfo stay unset.
                                if (goodsGroupDetailRes != null && goodsGroupDetailRes != null && goodsGroupDetailRes.data != null
                                        && goodsGroupDetailRes.data.getGoodsActivity() != null) {
                                    GoodsPintuanChildGoodsRes goodsPintuanChildGoodsRes = null;
                                    try {
                                        // If this fails, the load continues and
                                        // pinTuanGoodsListErrorTips gets a fixed message, so the
                                        // view can show it next to the rest of the detail.
                                        goodsPintuanChildGoodsRes = serverApi.getPintuanChildGoods(ServiceLocator.getAccountService().getToken(), goodsId);
                                    } catch (Exception e) {
                                        Logger.error("", e);
                                        goodsDetailInfoModel.pinTuanGoodsListErrorTips = "发起拼团商品加载失败，请重新进入页面或者提交意见反馈";
                                    }
                                    if (goodsPintuanChildGoodsRes != null) {
                                        goodsDetailInfoModel.mGoodsPintuanInfo = goodsPintuanChildGoodsRes.data;
                                    }

                                    GoodsPintuanGroupRes goodsPintuanGroupRes = null;
                                    try {
                                        // A blocking Retrofit call through ApiService2 with
                                        // arguments 0 and 12. A failure here is only logged and
                                        // sets no tip, unlike the call above.
                                        goodsPintuanGroupRes = DataApiFactory.getInstance().getServiceApi().queryPintuanGroupOrders(goodsId, 0 ,12).execute().body();
                                    } catch (Exception e) {
                                        Logger.error("", e);
                                    }
                                    if (goodsPintuanGroupRes != null) {
                                        goodsDetailInfoModel.mGoodsPintuanGroupInfo = goodsPintuanGroupRes.getData();
                                    }
                                }
                                if (goodsGroupDetailRes != null) {
                                    // The HTML formatting happens on the io thread and is written
                                    // into the same response object that becomes goodsDetail.
                                    // Empty or null content leaves contentHtml as the server sent
                                    // it.
                                    if (!TextUtils.isEmpty(goodsGroupDetailRes.data.content)) {
                                        String contentHtml = MoneyUtil.formatHtml(goodsGroupDetailRes.data.content);
                                        goodsGroupDetailRes.data.contentHtml = contentHtml;
                                    }
                                    // goodsDetail is the field onNext tests to choose between
                                    // updateGoodsDetail and the error path.
                                    goodsDetailInfoModel.goodsDetail = goodsGroupDetailRes.data;
                                }
                                if (evaluateListRes != null) {
                                    goodsDetailInfoModel.commentListBean = evaluateListRes.data;
                                }
                                if (multiSpecificationRes != null) {
                                    goodsDetailInfoModel.courseChildGoods = multiSpecificationRes.data;
                                }
                                Log.i("55555555", System.currentTimeMillis() + " end --- " + (System.currentTimeMillis() - startTime));
                                startTime = System.currentTimeMillis();
                                // Emits exactly one model, so this flatMap works like a map that
                                // may block.
                                return Observable.just(goodsDetailInfoModel);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            // The subscribeOn closest to the source puts the flatMap on io. The
                            // main-thread subscribeOn placed above this doOnSubscribe makes
                            // showLoadingView run on the main thread as the subscription moves
                            // upward. observeOn then brings the results back to the main thread.
                            @Override
                            public void call() {
                                if (GoodsDetailPresenterImpl.this.view != null) {
                                    GoodsDetailPresenterImpl.this.view.showLoadingView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoodsDetailInfoModel>() {
                            // Nothing to do here, because the loading view is hidden in onNext or
                            // onError.
                            @Override
                            public void onCompleted() {
                            }

                            // Both transport errors and exceptions thrown in the flatMap arrive
                            // here. They hide the loading view and pass the throwable on as it is.
                            @Override
                            public void onError(Throwable e) {
                                Logger.error("", e);
                                if (GoodsDetailPresenterImpl.this.view != null) {
                                    GoodsDetailPresenterImpl.this.view.hideLoadingView();
                                    GoodsDetailPresenterImpl.this.view.showGoodsLoadError(e);
                                }
                            }

                            @Override
                            public void onNext(GoodsDetailInfoModel goodsDetailInfoModel) {
                                if (GoodsDetailPresenterImpl.this.view != null) {
                                    GoodsDetailPresenterImpl.this.view.hideLoadingView();
                                    // A model without goodsDetail leads to
                                    // showGoodsLoadError(null), so the view's error handler has to
                                    // accept a null throwable.
                                    if (goodsDetailInfoModel.goodsDetail != null) {
                                        GoodsDetailPresenterImpl.this.view.updateGoodsDetail(goodsDetailInfoModel);
                                    } else {
                                        GoodsDetailPresenterImpl.this.view.showGoodsLoadError(null);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Requests a free goods order for a code, sending a fixed terminal name. A loading dialog is
     * opened on subscribe and closed in onCompleted or onError.
     */
    @Override
    public void openLiveByCode(String goodsCode, int goodsId, LiveReferParams liveReferParams) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        this.view.getCompositeSubscription().add(
                serverApi.getFreeGoodsOrder(goodsCode, "terminal_app_android", ServiceLocator.getAccountService().getToken(), goodsId, liveReferParams)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs on the main thread because of the main-thread subscribeOn
                                // below it.
                                GoodsDetailPresenterImpl.this.view.showLoadingDialog();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<FreeGoodsOrderBeanRes>() {
                            @Override
                            public void onCompleted() {
                                GoodsDetailPresenterImpl.this.view.dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On an error the view gets showFreeGoodsOrderRes(null). A server
                                // response that is not successful is passed to the same method as
                                // a non-null response, so null is how the view tells the two
                                // apart.
                                GoodsDetailPresenterImpl.this.view.dismissLoadingDialog();
                                GoodsDetailPresenterImpl.this.view.showFreeGoodsOrderRes(null);
                                Logger.error(this, e);
                            }

                            @Override
                            public void onNext(FreeGoodsOrderBeanRes res) {
                                // res is used without a null check. On success only res.data goes
                                // to the view; otherwise the whole response goes, so the view can
                                // read its status.
                                if (res.isSuccessful()) {
                                    GoodsDetailPresenterImpl.this.view.showFreeGoodsOrder(res.data);
                                } else {
                                    GoodsDetailPresenterImpl.this.view.showFreeGoodsOrderRes(res);
                                }
                            }
                        })
        );
    }

    /**
     * Submits a live order with goodsGroupId in the third argument and 0 or 0L in all the other
     * numeric arguments. openLiveWithParams and openLiveFull make the same call with different
     * arguments filled in.
     */
    @Override
    public void openLiveByType(String typeText, String productIds, int goodsGroupId,  LiveReferParams liveReferParams) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        this.view.getCompositeSubscription().add(
                serverApi.submitLiveOrder(typeText, productIds, goodsGroupId, 0, 0L, 0L, 0L,
                        liveReferParams)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                GoodsDetailPresenterImpl.this.view.showLoadingDialog();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {
                                GoodsDetailPresenterImpl.this.view.dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport errors and failed server statuses end in the same
                                // showProductScheduleError call. The latter are wrapped in an
                                // ApiException that carries the server message.
                                GoodsDetailPresenterImpl.this.view.dismissLoadingDialog();
                                GoodsDetailPresenterImpl.this.view.showProductScheduleError(e);
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                if (res.isSuccessful()) {
                                    // productIds is the value captured when the method was called,
                                    // not something read from the response.
                                    GoodsDetailPresenterImpl.this.view.showGoodsTip(productIds);
                                } else {
                                    GoodsDetailPresenterImpl.this.view.showProductScheduleError(new ApiException(res.getMessage()));
                                }
                            }
                        })
        );
    }

    /**
     * Same flow as openLiveByType, except that extra1 and extra2 go into the sixth and seventh
     * arguments of submitLiveOrder.
     */
    @Override
    public void openLiveWithParams(String typeText, int goodsGroupId, String productIds,long extra1, long extra2, LiveReferParams liveReferParams) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        this.view.getCompositeSubscription().add(
                serverApi.submitLiveOrder(typeText, productIds, goodsGroupId, 0, 0L, extra1, extra2,
                        liveReferParams)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                GoodsDetailPresenterImpl.this.view.showLoadingDialog();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {
                                GoodsDetailPresenterImpl.this.view.dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                GoodsDetailPresenterImpl.this.view.dismissLoadingDialog();
                                GoodsDetailPresenterImpl.this.view.showProductScheduleError(e);
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                if (res.isSuccessful()) {
                                    GoodsDetailPresenterImpl.this.view.showGoodsTip(productIds);
                                } else {
                                    GoodsDetailPresenterImpl.this.view.showProductScheduleError(new ApiException(res.getMessage()));
                                }
                            }
                        })
        );
    }

    /**
     * Fills the third to fifth arguments of submitLiveOrder with liveProductId, subProductId and
     * goodsGroupId, and 0L for the last two. On success it calls showGoodsTimeInfo instead of
     * showGoodsTip.
     */
    @Override
    public void openLiveFull(String typeText, String productIds, int liveProductId, int subProductId, long goodsGroupId, LiveReferParams liveReferParams) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        this.view.getCompositeSubscription().add(
                serverApi.submitLiveOrder(typeText, productIds, liveProductId, subProductId, goodsGroupId, 0L, 0L,
                        liveReferParams)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> view.showLoadingDialog())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {
                                GoodsDetailPresenterImpl.this.view.dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                GoodsDetailPresenterImpl.this.view.dismissLoadingDialog();
                                GoodsDetailPresenterImpl.this.view.showProductScheduleError(e);
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                if (res.isSuccessful()) {
                                    // Forwards the caller's own productIds, subProductId and
                                    // goodsGroupId, so the view can act on the order it just
                                    // submitted without parsing the response.
                                    GoodsDetailPresenterImpl.this.view.showGoodsTimeInfo(productIds, subProductId, goodsGroupId);
                                } else {
                                    GoodsDetailPresenterImpl.this.view.showProductScheduleError(new ApiException(res.getMessage()));
                                }
                            }
                        })
        );
    }

    /**
     * A lighter reload of the detail. maxGoodsCount and userId go into the argument slots where
     * openGoodsFull passes subTabId and leadId, and only the specifications and the goods-activity
     * data are fetched in addition. Errors and a missing detail are reported through
     * showEvaluateError, not showGoodsLoadError.
     */
    @Override
    public void openGoodsWithTime(int goodsId, boolean flag, int tabIndex, int maxGoodsCount, long userId) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        this.view.getCompositeSubscription().add(
                serverApi.getGoodsGroupDetail(goodsId, ServiceLocator.getAccountService().getToken(), tabIndex, maxGoodsCount, userId)
                        .flatMap(new Func1<GoodsGroupDetailRes, Observable<GoodsDetailInfoModel>>() {
                            @Override
                            public Observable<GoodsDetailInfoModel> call(GoodsGroupDetailRes goodsGroupDetailRes) {
                                GoodsDetailInfoModel goodsDetailInfoModel = new GoodsDetailInfoModel();
                                // Not inside a try, so an exception here reaches onError and no
                                // model is delivered.
                                GoodsGroupMultiSpecificationBeanRes multiSpecificationRes = serverApi.getSpecificationsByFlagSync(goodsId, ServiceLocator.getAccountService().getToken(), flag, tabIndex);
                                // Same condition and same two guarded calls as in openGoodsFull. A
                                // failure in the first sets the fixed tip, and a failure in the
                                // second is only logged.
                                if (goodsGroupDetailRes != null && goodsGroupDetailRes != null && goodsGroupDetailRes.data != null
                                        && goodsGroupDetailRes.data.getGoodsActivity() != null) {
                                    GoodsPintuanChildGoodsRes goodsPintuanChildGoodsRes = null;
                                    try {
                                        goodsPintuanChildGoodsRes = serverApi.getPintuanChildGoods(ServiceLocator.getAccountService().getToken(), goodsId);
                                    } catch (Exception e) {
                                        Logger.error("", e);
                                        goodsDetailInfoModel.pinTuanGoodsListErrorTips = "发起拼团商品加载失败，请重新进入页面或者提交意见反馈";
                                    }
                                    if (goodsPintuanChildGoodsRes != null) {
                                        goodsDetailInfoModel.mGoodsPintuanInfo = goodsPintuanChildGoodsRes.data;
                                    }

                                    GoodsPintuanGroupRes goodsPintuanGroupRes = null;
                                    try {
                                        goodsPintuanGroupRes = DataApiFactory.getInstance().getServiceApi().queryPintuanGroupOrders(goodsId, 0 , 12).execute().body();
                                    } catch (Exception e) {
                                        Logger.error("", e);
                                    }
                                    if (goodsPintuanGroupRes != null) {
                                        goodsDetailInfoModel.mGoodsPintuanGroupInfo = goodsPintuanGroupRes.getData();
                                    }
                                }
                                if (goodsGroupDetailRes != null) {
                                    // Unlike openGoodsFull, content is not turned into contentHtml
                                    // here, so goodsDetail reaches the view with contentHtml as
                                    // the server sent it.
                                    goodsDetailInfoModel.goodsDetail = goodsGroupDetailRes.data;
                                }
                                if (multiSpecificationRes != null) {
                                    goodsDetailInfoModel.courseChildGoods = multiSpecificationRes.data;
                                }
                                return Observable.just(goodsDetailInfoModel);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            // The action is empty, so subscribing shows no loading view. onNext
                            // and onError still call hideLoadingView.
                            @Override
                            public void call() {
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoodsDetailInfoModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.error("", e);
                                if (GoodsDetailPresenterImpl.this.view != null) {
                                    GoodsDetailPresenterImpl.this.view.hideLoadingView();
                                    GoodsDetailPresenterImpl.this.view.showEvaluateError(e);
                                }
                            }

                            @Override
                            public void onNext(GoodsDetailInfoModel goodsDetailInfoModel) {
                                if (GoodsDetailPresenterImpl.this.view != null) {
                                    GoodsDetailPresenterImpl.this.view.hideLoadingView();
                                    // Checks both the model and its goodsDetail. Either being null
                                    // goes to showEvaluateError(null), so the view has to accept a
                                    // null throwable there too.
                                    if (goodsDetailInfoModel != null && goodsDetailInfoModel.goodsDetail != null) {
                                        GoodsDetailPresenterImpl.this.view.showGoodsDetail(goodsDetailInfoModel);
                                    } else {
                                        GoodsDetailPresenterImpl.this.view.showEvaluateError(null);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Wraps the blocking getGoodsRelative call in Observable.create, so its exception turns into
     * onError instead of escaping on the io thread. The source emits one response and then
     * completes. No loading UI is shown or hidden.
     */
    @Override
    public void openGoodsWithOptions(int goodsId, boolean extra1, int extra2) {
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        Observable<GoodsRelativeRes> observable = Observable.create(
                new Observable.OnSubscribe<GoodsRelativeRes>() {
                    @Override
                    public void call(Subscriber<? super GoodsRelativeRes> subscriber) {
                        try {
                            subscriber.onNext(serverApi.getGoodsRelative(ServiceLocator.getAccountService().getToken(), goodsId, extra1, extra2));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
        );

        // The io subscribeOn is nearest the source, so getGoodsRelative runs there. Nothing sits
        // between it and the main-thread subscribeOn, so the second one only changes the thread
        // the subscribe call passes through.
        this.view.getCompositeSubscription().add(
                observable.subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoodsRelativeRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                GoodsDetailPresenterImpl.this.view.showCourseScheduleError(e);
                            }

                            @Override
                            public void onNext(GoodsRelativeRes recommendRes) {
                                // A response that is not successful is turned into a plain
                                // Exception built from mStatus.msg. The view then handles it on
                                // the same error path as a transport failure.
                                if (recommendRes.isSuccessful()) {
                                    GoodsDetailPresenterImpl.this.view.showRelativeGoods(recommendRes.data);
                                } else {
                                    GoodsDetailPresenterImpl.this.view.showCourseScheduleError(new Exception(recommendRes.mStatus.msg));
                                }

                            }
                        })
        );
    }

    /**
     * Fetches coupon details for leaveId and goodsIds. No loading UI is involved. Errors,
     * responses that are not successful and responses with null data all end in showCouponDetail
     * with null.
     */
    @Override
    public void openGoodsByName(String leaveId, String goodsIds) {
        ApiService2 serverApi = DataApiFactory.getInstance().getServiceApi();
        this.view.getCompositeSubscription().add(
                serverApi.getGreatSaleCoupon(leaveId, goodsIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CouponDetailRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The cast fixes the static type of the null argument, which picks
                                // among overloads if showCouponDetail has more than one.
                                GoodsDetailPresenterImpl.this.view.showCouponDetail((CouponDetail) null);
                            }

                            @Override
                            public void onNext(CouponDetailRes res) {
                                if (res.isSuccessful() && res.getData() != null) {
                                    GoodsDetailPresenterImpl.this.view.showCouponDetail(res.getData());
                                } else {
                                    GoodsDetailPresenterImpl.this.view.showCouponDetail((CouponDetail) null);
                                }
                            }
                        })
        );
    }
    /**
     * goodsGroupId is narrowed to int for submitIntStringAction. For example, 2147483648L is sent
     * as -2147483648.
     */
    @Override
    public void openGoodsByTime(String leaveId, long goodsGroupId) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        this.view.getCompositeSubscription().add(
                serverApi.submitIntStringAction((int) goodsGroupId, leaveId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                GoodsDetailPresenterImpl.this.view.showGroupError(e);
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                // On success it only calls hideGoodsLoading. Failures from the
                                // server and from the transport both go to showGroupError, the
                                // former wrapped in an ApiException.
                                if (res.isSuccessful()) {
                                    GoodsDetailPresenterImpl.this.view.hideGoodsLoading();
                                } else {
                                    GoodsDetailPresenterImpl.this.view.showGroupError(new ApiException(res.getMessage()));
                                }
                            }
                        })
        );
    }

    /**
     * Requests a random list using code, num and the fixed third argument 50.
     */
    @Override
    public void openGoodsByCode(String code, int num) {
        ApiService2 mServerApi = DataApiFactory.getInstance().getServiceApi();
        this.view.getCompositeSubscription().add(
                mServerApi.getRandomAmbassadorList(code, num, 50)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoodsDetailDistributionRollRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Empty, so a failed request leaves the view unchanged and shows
                            // nothing.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GoodsDetailDistributionRollRes goodsDetailDistributionRollRes) {
                                // The roll is shown only for a successful, non-null, non-empty
                                // list. Any other outcome is dropped silently, the same as an
                                // error.
                                if (goodsDetailDistributionRollRes != null
                                        && goodsDetailDistributionRollRes.isSuccessful()
                                        && goodsDetailDistributionRollRes.getData() != null
                                        && goodsDetailDistributionRollRes.getData().size() > 0) {
                                    GoodsDetailPresenterImpl.this.view.showDistributionRoll(goodsDetailDistributionRollRes.getData());
                                }
                            }
                        })
        );
    }

    /**
     * Formats the comment HTML off the main thread and sends the result to showGoodsNameInfo for
     * goodsId. It also stores the caller's unformatted string in the static cache.
     */
    @Override
    public void openGoodsById(final int goodsId, final String commentWithHtml) {
        this.view.getCompositeSubscription().add(
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            String value = MoneyUtil.formatHtml(commentWithHtml);
                            // A null result from formatHtml is replaced by "", so onNext never
                            // receives null from this source.
                            subscriber.onNext(value == null ? "" : value);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        // Any error from the formatting step becomes "" here. The subscriber's
                        // onError, which passes null to the view, is only reached by failures
                        // raised after this point in the chain.
                        return Observable.just("");
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                GoodsDetailPresenterImpl.this.view.showGoodsNameInfo(goodsId, null);
                            }

                            @Override
                            public void onNext(String commentContentWithoutHtml) {
                                GoodsDetailPresenterImpl.this.view.showGoodsNameInfo(goodsId, commentContentWithoutHtml);
                            }
                        })
        );
        // Runs right away on the caller's thread, before the formatting finishes. It caches
        // commentWithHtml itself, not the formatted text, and setCommentContent skips it if it is
        // null or empty.
        setCommentContent(goodsId, commentWithHtml);
    }
}

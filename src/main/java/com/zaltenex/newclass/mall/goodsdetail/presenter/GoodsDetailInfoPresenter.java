/*
 * Loads everything the goods-detail screen shows for one goods id and gives the view one merged
 * GoodsDetailInfoModel. openGoodsFull zips four streams that run on io threads: the main detail
 * model, evaluations, specifications and goods areas. The detail stream fetches the group detail,
 * then formats its HTML content and, when the goods has an activity, fetches pintuan child goods
 * and group info; it then adds either a course schedule or a product list with category names.
 * Every stream swaps a failure for an empty result, so the zip emits one merged model. That model
 * reaches the view on the main thread: loading is shown on subscribe and hidden on the result, and
 * a model with no goodsDetail is shown as a load error.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.api.ApiClient;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.GoodsActivity;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.zaltenex.newclass.mall.base.LoadingView;
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailInfoModel;
import com.zaltenex.newclass.storage.DaoProvider;
import com.velrono.data.DataApiConfig;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * Keeps the view field and GoodsDetailView contract of GoodsDetailPresenterImpl and overrides
 * openGoodsFull, the method that starts the whole load.
 */
public class GoodsDetailInfoPresenter extends GoodsDetailPresenterImpl {

    public GoodsDetailInfoPresenter(GoodsDetailView view) {
        super(view);
    }

    /**
     * Builds a cold stream for the main detail model, so nothing runs until openGoodsFull's zip
     * subscribes. The chain is flatMap (detail, pintuan and formatted text), then map (schedule or
     * product list), then a fallback. On error the fallback emits a fresh model, so the stream
     * yields one model even when a request fails.
     */
    private Observable<GoodsDetailInfoModel> createGoodsDetailInfoModelObservable(final int goodsId,
                                                                                  final boolean hasSecKill,
                                                                                  final int actualPrice,
                                                                                  final int buyUserId,
                                                                                  final long secKillBeginTime) {
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // The detail request sends the current user id with the price, buyer id and seckill start
        // time. Its single response drives the flatMap below.
        return serverApi.getGoodsGroupDetail(
                goodsId,
                ServiceLocator.getAccountService().getUserId(),
                actualPrice,
                buyUserId,
                secKillBeginTime
        ).flatMap(new Func1<GoodsGroupDetailRes, Observable<GoodsDetailInfoModel>>() {
            @Override
            public Observable<GoodsDetailInfoModel> call(final GoodsGroupDetailRes res) {
                // A new model is made for each response. The zip functions below capture this
                // instance and fill it, and the map step then adds to the same object.
                final GoodsDetailInfoModel model = new GoodsDetailInfoModel();
                // Only the first content bean sets the schedule type. If the list is missing or
                // empty, scheduleType keeps its default value, and that default decides which
                // branch the map step takes.
                if (res != null && res.data != null && res.data.goodsGroupContentBeanList != null && res.data.goodsGroupContentBeanList.size() > 0) {
                    //设置当前商品排课类型
                    model.scheduleType = res.data.goodsGroupContentBeanList.get(0).getScheduleType();
                }
                if (res != null && res.data != null) {
                    // Runs synchronously inside flatMap, on the thread that delivered the detail
                    // response, and gets the raw unformatted content.
                    setCommentContent(goodsId, res.data.content);
                    // Formatting runs lazily on an io thread. A null result becomes "" and any
                    // exception resumes with "", so this stream always emits one string. An empty
                    // string makes the zip try formatting again.
                    Observable<String> parsedDetailText = Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            try {
                                String parsedText = MoneyUtil.formatHtml(res.data.content);
                                subscriber.onNext(parsedText == null ? "" : parsedText);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    }).onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                        @Override
                        public Observable<? extends String> call(Throwable throwable) {
                            return Observable.just("");
                        }
                    }).subscribeOn(Schedulers.io());

                    // pintuan
                    GoodsActivity activity = res.data.getGoodsActivity();
                    // Both are assigned together only when an activity exists, so null here
                    // selects the two-way zip.
                    Observable<GoodsPintuanChildGoodsRes> childGoodsResObservable = null;
                    Observable<GoodsPintuanGroupRes> groupInfoObservavle = null;
                    if (activity != null) {
                        // Child goods are fetched with a blocking call inside create, on an io
                        // thread. On failure a new empty response is emitted instead, and the zip
                        // checks its isSuccessful.
                        childGoodsResObservable = Observable.create(new Observable.OnSubscribe<GoodsPintuanChildGoodsRes>() {

                            @Override
                            public void call(Subscriber<? super GoodsPintuanChildGoodsRes> subscriber) {
                                try {
                                    GoodsPintuanChildGoodsRes goodsRes = serverApi.getPintuanChildGoods(ServiceLocator.getAccountService().getUserId(), goodsId);
                                    subscriber.onNext(goodsRes);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsPintuanChildGoodsRes>>() {
                            @Override
                            public Observable<? extends GoodsPintuanChildGoodsRes> call(Throwable throwable) {
                                return Observable.just(new GoodsPintuanChildGoodsRes());
                            }
                        }).subscribeOn(Schedulers.io());
                        // Executes the call synchronously, then casts and emits its body. Errors
                        // resume with a new empty group response.
                        groupInfoObservavle = Observable.create(new Observable.OnSubscribe<GoodsPintuanGroupRes>() {
                            @Override
                            public void call(Subscriber<? super GoodsPintuanGroupRes> subscriber) {
                                try {
                                    GoodsPintuanGroupRes groupInfo = (GoodsPintuanGroupRes) DataApiFactory.getInstance().getServiceApi().getHomeSpecialTopics(goodsId,0,12).execute().body();
                                    subscriber.onNext(groupInfo);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsPintuanGroupRes>>() {
                            @Override
                            public Observable<? extends GoodsPintuanGroupRes> call(Throwable throwable) {
                                return Observable.just(new GoodsPintuanGroupRes());
                            }
                        }).subscribeOn(Schedulers.io());
                    }

                    // True exactly when an activity was present. The zip waits for all four
                    // sources, and each emits once, so it produces one model.
                    if (childGoodsResObservable != null && groupInfoObservavle != null) {
                        return Observable.zip(Observable.just(res), childGoodsResObservable, groupInfoObservavle, parsedDetailText, new Func4<GoodsGroupDetailRes, GoodsPintuanChildGoodsRes, GoodsPintuanGroupRes, String, GoodsDetailInfoModel>() {
                            @Override
                            public GoodsDetailInfoModel call(GoodsGroupDetailRes detailRes, GoodsPintuanChildGoodsRes childGoodsRes, GoodsPintuanGroupRes groupRes, String parsedDetail) {
                                // pintuan
                                if (childGoodsRes.isSuccessful()) {
                                    // Pintuan info is stored only from a successful child
                                    // response. Otherwise the model gets a fixed tip string that
                                    // the view can show instead of the list.
                                    model.mGoodsPintuanInfo = childGoodsRes.data;
                                } else {
                                    model.pinTuanGoodsListErrorTips = "发起拼团商品加载失败，请重新进入页面或者提交意见反馈";
                                }
                                // A failed group response leaves mGoodsPintuanGroupInfo unset and
                                // adds no error tip.
                                if (groupRes.isSuccessful()) {
                                    model.mGoodsPintuanGroupInfo = groupRes.getData();
                                }

                                // Empty parsed text means formatting failed or gave nothing, so it
                                // is tried once more here on the zip's thread. If that second try
                                // throws, the error goes to the outer fallback, which replaces the
                                // whole model with a fresh one.
                                if (TextUtils.isEmpty(parsedDetail)) {
                                    detailRes.data.contentHtml = MoneyUtil.formatHtml(detailRes.data.content);
                                } else {
                                    detailRes.data.contentHtml = parsedDetail;
                                }

                                model.goodsDetail = detailRes.data;
                                return model;
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                    // Without an activity only the detail and the formatted text are combined,
                    // with the same retry rule for empty text.
                    return Observable.zip(Observable.just(res), parsedDetailText, new Func2<GoodsGroupDetailRes, String, GoodsDetailInfoModel>() {
                        @Override
                        public GoodsDetailInfoModel call(GoodsGroupDetailRes detailRes, String parsedDetail) {
                            if (TextUtils.isEmpty(parsedDetail)) {
                                detailRes.data.contentHtml = MoneyUtil.formatHtml(detailRes.data.content);
                            } else {
                                detailRes.data.contentHtml = parsedDetail;
                            }

                            model.goodsDetail = detailRes.data;

                            return model;
                        }
                    }).subscribeOn(Schedulers.io());
                } else {
                    // With no response or no data the model keeps only its defaults and
                    // goodsDetail is never set. openGoodsFull then reports that as a load error.
                    return Observable.just(model);
                }
            }
        }).map(new Func1<GoodsDetailInfoModel, GoodsDetailInfoModel>() {
            // Runs after flatMap, still off the main thread, so the blocking requests below do not
            // stall the UI.
            @Override
            public GoodsDetailInfoModel call(GoodsDetailInfoModel model) {
                // 解析商品额外信息
                // 排课类型 2
                if (model.scheduleType == 2) {
                    // Fetches the schedule by goods id, school id narrowed to int, and account
                    // token. Exceptions are logged and swallowed, so the model still emits, just
                    // without schedule info.
                    try {
                        GoodsDetailCourseScheduleRes goodsDetailCourseScheduleRes = (GoodsDetailCourseScheduleRes) ApiClient.getInstance().getApiService()
                                .getScheduleByHqGroupIdAndSch(goodsId, (int) DataApiConfig.getConfig().getSchId(), ServiceLocator.getAccountService().getToken()).execute().body();

                        // Both schedule fields are copied only when the body and its data are
                        // present. Otherwise they stay unset.
                        if (goodsDetailCourseScheduleRes != null && goodsDetailCourseScheduleRes.getData() != null) {
                            model.courseScheduleInfo = goodsDetailCourseScheduleRes.getData().getCourseSchedule();
                            model.totalCourseScheduleNum = goodsDetailCourseScheduleRes.getData().getCourseScheduleNum();
                        }
                    } catch (Exception e) {
                        Logger.error(GoodsDetailInfoPresenter.this, "  createGoodsDetailInfoModelObservable getCourseScheduleByGroupId ", e);
                        e.printStackTrace();
                    }
                } else {
                    // For any other schedule type the product list is fetched synchronously. An
                    // exception here is not caught locally and reaches the outer fallback, which
                    // drops everything gathered so far.
                    GoodsGroupProductListRes productListRes = serverApi.getGoodsGroupProductsByType(goodsId, ServiceLocator.getAccountService().getUserId());
                    if (productListRes != null) {
                        model.goodsScheduleList = productListRes.data;
                        //遍历商品列表
                        if (model.goodsScheduleList != null && model.goodsScheduleList.size() > 0) {
                            // Fills each product's categoryName from the local category DAO by
                            // categoryId. For example, with three products where only the second
                            // id has no stored category, the first and third get a name and the
                            // second keeps its existing one.
                            for (int i = 0; i < model.goodsScheduleList.size(); i++) {
                                GoodsGroupProductList goodsGroupProductList = model.goodsScheduleList.get(i);
                                //按分类ID查询分类
                                Category categoryById = DaoProvider.getInstance().getQaCategoryDao().getCategoryById(goodsGroupProductList.categoryId);
                                if (categoryById != null) {
                                    //对应设置分类名称
                                    goodsGroupProductList.categoryName = categoryById.name;
                                }
                            }
                        }
                    }
                }
                return model;
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsDetailInfoModel>>() {
            @Override
            public Observable<? extends GoodsDetailInfoModel> call(Throwable throwable) {
                // The last safety net for the detail chain: any error is logged and replaced by a
                // fresh model, so the outer zip never fails because of this stream.
                Logger.error(this, " createGoodsDetailInfoModelObservable onErrorResumeNext call ", throwable);
                return Observable.just(new GoodsDetailInfoModel());
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Starts the full load. Each side stream makes one blocking request on an io thread and turns
     * a failure into an empty response, so the zip waits for all four and emits one merged model.
     */
    @Override
    public void openGoodsFull(final int goodsId, final boolean hasSecKill, final int actualPrice, final int buyUserId, final long secKillBeginTime, String campId, int packageCode) {
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // Evaluations come from a synchronous request. An exception becomes a new empty response,
        // which the merge step skips unless it reports success.
        Observable<GoodsEvaluateListRes> evaluateListObservable = Observable.create(new Observable.OnSubscribe<GoodsEvaluateListRes>() {
            @Override
            public void call(Subscriber<? super GoodsEvaluateListRes> subscriber) {
                try {
                    GoodsEvaluateListRes goodsEvaluateListRes = serverApi.getGoodsEvaluationsByPage(goodsId, 0, 6);
                    subscriber.onNext(goodsEvaluateListRes);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsEvaluateListRes>>() {
            @Override
            public Observable<? extends GoodsEvaluateListRes> call(Throwable throwable) {
                // 忽略错误
                return Observable.just(new GoodsEvaluateListRes());
            }
        }).subscribeOn(Schedulers.io());

        // Specifications depend on the user, the seckill flag and the actual price. A failure
        // becomes an empty response in the same way.
        Observable<GoodsGroupMultiSpecificationBeanRes> multiSpecificationObservable = Observable.create(new Observable.OnSubscribe<GoodsGroupMultiSpecificationBeanRes>() {
            @Override
            public void call(Subscriber<? super GoodsGroupMultiSpecificationBeanRes> subscriber) {
                try {
                    GoodsGroupMultiSpecificationBeanRes specificationByFlagRes = serverApi.getSpecificationsByFlagSync(goodsId, ServiceLocator.getAccountService().getUserId(), hasSecKill, actualPrice);
                    subscriber.onNext(specificationByFlagRes);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupMultiSpecificationBeanRes>>() {
            @Override
            public Observable<? extends GoodsGroupMultiSpecificationBeanRes> call(Throwable throwable) {
                return Observable.just(new GoodsGroupMultiSpecificationBeanRes());
            }
        }).subscribeOn(Schedulers.io());

        // Goods areas are requested with the seckill flag and price. Errors are ignored through an
        // empty response.
        Observable<GoodsAreaRes> goodsAreaObservable = Observable.create(new Observable.OnSubscribe<GoodsAreaRes>() {
            @Override
            public void call(Subscriber<? super GoodsAreaRes> subscriber) {
                try {
                    GoodsAreaRes areaRes = serverApi.getGoodsArea(goodsId, hasSecKill, actualPrice);
                    subscriber.onNext(areaRes);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsAreaRes>>() {
            @Override
            public Observable<? extends GoodsAreaRes> call(Throwable throwable) {
                // 忽略错误
                return Observable.just(new GoodsAreaRes());
            }
        }).subscribeOn(Schedulers.io());

        // Adding the subscription to the view's composite subscription ties its lifetime to the
        // view, so the view can unsubscribe it along with its other work.
        view.getCompositeSubscription().add(
                Observable.zip(
                        createGoodsDetailInfoModelObservable(goodsId, hasSecKill, actualPrice, buyUserId, secKillBeginTime),
                        evaluateListObservable,
                        multiSpecificationObservable,
                        goodsAreaObservable,
                        new Func4<GoodsDetailInfoModel, GoodsEvaluateListRes, GoodsGroupMultiSpecificationBeanRes, GoodsAreaRes, GoodsDetailInfoModel>() {
                            @Override
                            public GoodsDetailInfoModel call(GoodsDetailInfoModel detailModel, GoodsEvaluateListRes evaluateListRes, GoodsGroupMultiSpecificationBeanRes specificationByFlagRes, GoodsAreaRes areaByGoodsRes) {
                                // Each side result is copied only when it is non-null and
                                // successful. A failed side request leaves its field empty but
                                // does not hold back the detail.
                                if (areaByGoodsRes != null && areaByGoodsRes.isSuccessful()) {
                                    detailModel.goodsAreaList = areaByGoodsRes.getData();
                                }
                                if (evaluateListRes != null && evaluateListRes.isSuccessful()) {
                                    detailModel.commentListBean = evaluateListRes.data;
                                }
                                if (specificationByFlagRes != null && specificationByFlagRes.isSuccessful()) {
                                    detailModel.courseChildGoods = specificationByFlagRes.data;
                                }
                                return detailModel;
                            }
                        }
                ).subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            // Runs on the main thread because of the subscribeOn(mainThread)
                            // placed after it. The earlier subscribeOn(io) still moves the source
                            // work onto io threads.
                            @Override
                            public void call() {
                                // The view is read into a local and null-checked before the
                                // loading indicator is shown.
                                LoadingView loadingView = view;
                                if (loadingView != null)
                                    loadingView.showLoadingView();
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
                                // Receives only errors the fallbacks did not absorb. It logs the
                                // error, hides loading and passes the throwable to the view.
                                Logger.error("", e);
                                LoadingView lv = view;
                                if (lv != null) {
                                    lv.hideLoadingView();
                                    view.showGoodsLoadError(e);
                                }
                            }

                            @Override
                            public void onNext(GoodsDetailInfoModel goodsDetailModel) {
                                // The result arrives on the main thread through observeOn, so the
                                // view can be updated directly here.
                                LoadingView lv = view;
                                if (lv != null) {
                                    lv.hideLoadingView();
                                    // A null goodsDetail means the detail chain fell back to a
                                    // fresh or default model, so the screen shows an error with no
                                    // throwable rather than a partial page.
                                    if (goodsDetailModel.goodsDetail != null) {
                                        GoodsDetailInfoPresenter.this.view.updateGoodsDetail(goodsDetailModel);
                                    } else {
                                        // error
                                        GoodsDetailInfoPresenter.this.view.showGoodsLoadError(null);
                                    }
                                }
                            }
                        })
        );
    }
}

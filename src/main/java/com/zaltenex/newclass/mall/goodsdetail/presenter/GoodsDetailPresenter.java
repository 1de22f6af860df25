/*
 * Loads everything the goods detail page needs and hands it to a GoodsDetailView as one
 * GoodsDetailInfoModel. openGoodsFull builds five io-thread sources and zips them: goods info from
 * createGoodsDetailInfoModelObservable, evaluations, multi-specification data, areas and product
 * schedule. Each source replaces its errors with an empty response, so one failure does not stop
 * the page. The course schedule can be requested from two of those branches, so
 * getCourseScheduleSync and getProductScheduleSync guard themselves with AtomicBoolean flags. Only
 * the first caller in a round fetches, and the flags are cleared only when the zipped result or
 * error reaches the subscriber.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.api.ApiClient;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.GoodsActivity;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailCourseInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.util.statTime.StatTimeUtil;
import com.zaltenex.newclass.storage.DaoProvider;
import com.velrono.data.DataApiConfig;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * 商品详情页数据获取
 */
public class GoodsDetailPresenter extends GoodsDetailInfoPresenter {

    /**
     * 产品排课列表 正在获取标志
     */
    protected AtomicBoolean productScheduleFetching = new AtomicBoolean();
    /**
     * 课程课表 排课列表 正在获取标志
     */
    protected AtomicBoolean courseScheduleFetching = new AtomicBoolean();

    public GoodsDetailPresenter(GoodsDetailView view) {
        super(view);
    }

    /**
     * 是否是训练营商品
     **/
    public boolean isTrainingCampCourse(int courseType) {
        // Training camp goods skip both the product schedule and the multi-specification course
        // schedule in openGoodsFull; this is a plain equality check against
        // GoodsGroupDetailBean.COURSE_TYPE_TRAINING_CAMP.
        return courseType == GoodsGroupDetailBean.COURSE_TYPE_TRAINING_CAMP;
    }

    /**
     * 获取课程课表
     */
    protected GoodsDetailCourseScheduleRes getCourseScheduleSync(int goodsId, String tag) {
        // Stays null when another caller already holds the flag or the request throws, so every
        // caller must null-check the result.
        GoodsDetailCourseScheduleRes res = null;
        // Only the first caller after resetFetchingFlags passes. openGoodsFull reaches this from
        // both the multi-specification flatMap and the goods-info map: whichever runs first gets
        // the schedule, and the other returns null. The flag is not cleared here on success or on
        // failure.
        if (courseScheduleFetching.compareAndSet(false, true)) {
            try {
                // Blocking call made on the io thread of the calling observable. The school id
                // from DataApiConfig is narrowed to int and passed with the goods id and the
                // account token.
                res = ApiClient.getInstance().getApiService().getScheduleByHqGroupIdAndSch(goodsId,
                        (int) DataApiConfig.getConfig().getSchId(), ServiceLocator.getAccountService().getToken()
                ).execute().body();
                StatTimeUtil.getShared().endRecord("获取课程表排课的课表成功了--------- " + tag);
                if (res != null && res.getData() != null) {
                    Logger.info(this, "GoodsDetailPresenterV3 getGoodsCourseScheduleResSyn"
                            + "  课程表课表不为空");
                }
            } catch (Exception e) {
                // Errors are logged and swallowed, so to the caller a failed request looks the
                // same as a skipped one: a null result.
                Logger.error(this, "  createGoodsDetailInfoModelObservable "
                        + "getGoodsCourseScheduleResSyn ", e);
                e.printStackTrace();
            }
        } else {
            // A second caller in the same round only records the skip under its tag and returns
            // null without making a request.
            StatTimeUtil.getShared().endRecord("课程表课表已经在获取了***，不重复获取 " + tag);
        }

        return res;
    }

    /**
     * 获取产品排课
     */
    protected GoodsGroupProductListRes getProductScheduleSync(int goodsId, String tag) {
        // Null unless this call wins productScheduleFetching and the request returns a response.
        GoodsGroupProductListRes res = null;
        // Same once-per-round guard as getCourseScheduleSync; the flag is cleared only by
        // resetFetchingFlags.
        if (productScheduleFetching.compareAndSet(false, true)) {
            try {
                StatTimeUtil.getShared().endRecord("获取产品排课课表");
                res = DataApiFactory.getInstance().getServerApi().getGoodsProductList(goodsId,
                        ServiceLocator.getAccountService().getToken());
                StatTimeUtil.getShared().endRecord("获取产品排课的课表成功了--------- " + tag);
                if (res != null && res.data != null && res.data.size() > 0) {
                    Logger.info(this, "GoodsDetailPresenterV3 handleGetGoodsDetailCourseInfo  普通课表不为空");
                    //填充每个分类名称
                    for (int index = 0; index < res.data.size(); index++) {
                        GoodsGroupProductList schedule = res.data.get(index);
                        // Each schedule's categoryId is looked up in the local QA category DAO. A
                        // schedule whose id is not found keeps its existing categoryName, and an
                        // empty or missing list is returned as it is.
                        Category category = DaoProvider.getInstance().getQaCategoryDao().findById(schedule.categoryId);
                        if (category != null) {
                            schedule.categoryName = category.name;
                        }
                    }
                }
            } catch (Exception e) {
                // Failures, including those from DAO lookups, are logged and swallowed. If a
                // lookup throws, res has already been assigned, so it is returned with only some
                // category names filled.
                Logger.error(this, "GoodsDetailPresenterV3 getGoodsGroupProductListResSyn ", e);
            }
        } else {
            StatTimeUtil.getShared().endRecord("产品排课课表已经在获取了***，不重复获取 " + tag);
        }
        return res;
    }


    /**
     * 重置抓取标志位
     */
    private void resetFetchingFlags() {
        // Called from both onNext and onError of the openGoodsFull subscriber, so the next
        // openGoodsFull can fetch schedules again; without it, every later round would get null
        // schedules.
        productScheduleFetching.set(false);
        courseScheduleFetching.set(false);
    }

    /**
     * 获取商品详情
     */
    @Override
    public void openGoodsFull(final int goodsId, final boolean isTemplate,
                              final int templateId, final int source,
                              final long channelId, String lastContent, final int courseType) {
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // With cached content, openGoodsById is called before any request is built. The same
        // lastContent later lets createGoodsDetailInfoModelObservable skip reformatting when the
        // server content has not changed.
        if (!TextUtils.isEmpty(lastContent)) {
            openGoodsById(goodsId, lastContent);
        }
        //0,6 获取商品评价
        Observable<GoodsEvaluateListRes> goodsEvaluateListObservable = Observable.create(new Observable.OnSubscribe<GoodsEvaluateListRes>() {
            @Override
            public void call(Subscriber<? super GoodsEvaluateListRes> subscriber) {
                try {
                    // Blocking request called with 0 and 6. A thrown exception becomes onError,
                    // and the fallback below turns it into an empty GoodsEvaluateListRes, so zip
                    // always gets one item from this source.
                    GoodsEvaluateListRes res = serverApi.getGoodsEvaluateList(goodsId, 0, 6);
                    StatTimeUtil.getShared().endRecord("获取课程评论");
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsEvaluateListRes>>() {
            @Override
            public Observable<? extends GoodsEvaluateListRes> call(Throwable throwable) {
                //如果有网络错误, 则重置课程评价列表为空
                return Observable.just(new GoodsEvaluateListRes());
            }
        }).subscribeOn(Schedulers.io());

        //课程多规格
        Observable<Pair<GoodsGroupMultiSpecificationBeanRes, GoodsDetailCourseInfoModel>> courseMultiSpecificationPair = Observable.create(new Observable.OnSubscribe<GoodsGroupMultiSpecificationBeanRes>() {
            @Override
            public void call(Subscriber<? super GoodsGroupMultiSpecificationBeanRes> subscriber) {
                try {
                    // Sends the token, the template flag and the template id; the flatMap below
                    // may additionally pull the course schedule.
                    GoodsGroupMultiSpecificationBeanRes res = serverApi.getGoodsMultiSpecification(goodsId,
                            ServiceLocator.getAccountService().getToken(), isTemplate, templateId);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<GoodsGroupMultiSpecificationBeanRes, Observable<Pair<GoodsGroupMultiSpecificationBeanRes, GoodsDetailCourseInfoModel>>>() {
            @Override
            public Observable<Pair<GoodsGroupMultiSpecificationBeanRes, GoodsDetailCourseInfoModel>> call(GoodsGroupMultiSpecificationBeanRes child) {
                StatTimeUtil.getShared().endRecord("获取课程多规格商品数据");

                GoodsDetailCourseInfoModel courseInfoModel = null;
                // Training camp goods skip the course schedule and pair the response with a null
                // model.
                if (!isTrainingCampCourse(courseType)) {
                    //如果有多规格数据
                    if (child != null && child.data != null && child.data.size() > 0) {
                        courseInfoModel = new GoodsDetailCourseInfoModel();
                    }
                    //默认取第一个 商品排课规格
                    courseInfoModel.scheduleType = child.data.get(0).getScheduleType();
                    // getCourseScheduleSync is tried only when the first specification uses course
                    // scheduling, tagged as coming from the multi-specification branch. It returns
                    // null if the goods-info branch already holds the flag, which leaves this
                    // model without schedule data.
                    if (courseInfoModel.isCourseScheduleType()) {
                        GoodsDetailCourseScheduleRes res = getCourseScheduleSync(goodsId, "来自多规格");
                        if (res != null
                                && res.getData() != null) {
                            courseInfoModel.courseScheduleInfo = res.getData().getCourseSchedule();
                            courseInfoModel.totalCourseScheduleNum = res.getData().getCourseScheduleNum();
                        }
                    }
                }
                // first carries the raw multi-specification response and second the course model
                // or null; the zip combiner reads both.
                return Observable.just(new Pair<>(child, courseInfoModel));
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Pair<GoodsGroupMultiSpecificationBeanRes, GoodsDetailCourseInfoModel>>>() {
            // Any failure in the request or the flatMap becomes an empty response paired with
            // null, so the zip still gets its item.
            @Override
            public Observable<? extends Pair<GoodsGroupMultiSpecificationBeanRes, GoodsDetailCourseInfoModel>> call(Throwable throwable) {
                //如果有错误, 则重置多规格数据为空
                return Observable.just(new Pair<>(new GoodsGroupMultiSpecificationBeanRes(), null));
            }
        }).subscribeOn(Schedulers.io());

        Observable<GoodsAreaRes> goodsAreaObservable = Observable.create(new Observable.OnSubscribe<GoodsAreaRes>() {
            @Override
            public void call(Subscriber<? super GoodsAreaRes> subscriber) {
                try {
                    // Area request with the template flag and id; failures fall back to an empty
                    // GoodsAreaRes below.
                    GoodsAreaRes res = serverApi.getGoodsArea(goodsId, isTemplate, templateId);
                    StatTimeUtil.getShared().endRecord("地区");
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsAreaRes>>() {
            @Override
            public Observable<? extends GoodsAreaRes> call(Throwable throwable) {
                //如果有网络错误, 则重置课程地区列表为空
                return Observable.just(new GoodsAreaRes());
            }
        }).subscribeOn(Schedulers.io());

        Observable<GoodsGroupProductListRes> courseTimeObservable = Observable.create(new Observable.OnSubscribe<GoodsGroupProductListRes>() {
            @Override
            public void call(Subscriber<? super GoodsGroupProductListRes> subscriber) {
                try {
                    // Training camp goods emit this empty response without a request. Other goods
                    // emit whatever getProductScheduleSync returns, which can be null when the
                    // flag is held or the request failed; the combiner null-checks it.
                    GoodsGroupProductListRes res = new GoodsGroupProductListRes();
                    if (!isTrainingCampCourse(courseType)) {
                        res = getProductScheduleSync(goodsId, "多规格");
                    }
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupProductListRes>>() {
            @Override
            public Observable<? extends GoodsGroupProductListRes> call(Throwable throwable) {
                //如果有网络错误, 则重置产品排课课表列表为空
                return Observable.just(new GoodsGroupProductListRes());
            }
        }).subscribeOn(Schedulers.io());

        // Its own onErrorResumeNext turns failures into a model without goodsDetail, which the
        // subscriber below reports as a load error.
        Observable<GoodsDetailInfoModel> goodsDetailInfoModelObservable = createGoodsDetailInfoModelObservable(goodsId, isTemplate, templateId, source, channelId, lastContent);

        // Added to the view's CompositeSubscription, so unsubscribing that composite cancels the
        // whole zipped chain.
        view.getCompositeSubscription().add(
                Observable.zip(goodsDetailInfoModelObservable, goodsEvaluateListObservable, courseMultiSpecificationPair, goodsAreaObservable, courseTimeObservable,
                        (goodsDetailInfoModel, goodsEvaluateListRes, res, goodsAreaRes, goodsGroupProductListRes) -> {
                            // zip emits once, after all five sources have emitted. Areas,
                            // evaluations and child goods are copied only from responses that
                            // report success; otherwise those model fields keep their defaults.
                            if (goodsAreaRes != null && goodsAreaRes.isSuccessful()) {
                                goodsDetailInfoModel.goodsAreaList = goodsAreaRes.getData();
                            }
                            //获取商品评论
                            if (goodsEvaluateListRes != null && goodsEvaluateListRes.isSuccessful()) {
                                goodsDetailInfoModel.commentListBean = goodsEvaluateListRes.data;
                            }

                            if (res.first != null && res.first.isSuccessful()) {
                                goodsDetailInfoModel.courseChildGoods = res.first.data;
                            }

                            // The schedule source follows the goods model's scheduleType, taken
                            // from its first content bean. Product scheduling uses the product
                            // list, and course scheduling may use the multi-specification course
                            // data.
                            if (goodsDetailInfoModel.isProductScheduleType()) {
                                if (goodsGroupProductListRes != null && goodsGroupProductListRes.isSuccessful()) {
                                    goodsDetailInfoModel.goodsScheduleList = goodsGroupProductListRes.data;
                                }
                            } else if (goodsDetailInfoModel.isCourseScheduleType()) {
                                // Because getCourseScheduleSync serves only one caller per round,
                                // the schedule may sit either in the goods model or here. It is
                                // copied only when this one has data and the goods model has none,
                                // so a schedule already fetched by the goods-info branch is kept.
                                GoodsDetailCourseInfoModel detailCourseInfoModel = res.second;
                                //如果多规格课程课表有数据,且商品信息课程课表无数据才拷贝多规格课程课表数据
                                if (detailCourseInfoModel != null
                                        && detailCourseInfoModel.isScheduleNoEmpty()
                                        && !goodsDetailInfoModel.isScheduleNoEmpty()) {
                                    goodsDetailInfoModel.copyDataFromDetailCourseInfoModel(detailCourseInfoModel);
                                    Logger.info(this, "GoodsDetailPresenterV3 getGoodGroupDetail "
                                            + " ”用的是多规格“");
                                } else {
                                    Logger.info(this, "GoodsDetailPresenterV3 getGoodGroupDetail "
                                            + " ”用的是商品的“");
                                }
                            }
                            return goodsDetailInfoModel;
                        }).subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // With subscribeOn(mainThread) below it, RxJava 1 runs this action
                                // on the main thread when the chain is subscribed, so the loading
                                // view appears before the io work starts.
                                if (view != null) {
                                    view.showLoadingView();
                                }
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
                                // Every zipped source replaces its own errors, so this is mainly
                                // reached when the combiner throws. The flags are reset here as in
                                // onNext.
                                Logger.error("", e);
                                if (view != null) {
                                    view.hideLoadingView();
                                    view.showGoodsLoadError(e);
                                }
                                resetFetchingFlags();
                            }

                            @Override
                            public void onNext(GoodsDetailInfoModel goodsDetailInfoModel) {
                                if (view != null) {
                                    view.hideLoadingView();
                                    // A model without goodsDetail, such as the empty one from the
                                    // goods-info fallback, is shown as a load error with a null
                                    // throwable.
                                    if (goodsDetailInfoModel.goodsDetail != null) {
                                        view.updateGoodsDetail(goodsDetailInfoModel);
                                    } else {
                                        view.showGoodsLoadError(null);
                                    }
                                }
                                // The flags are reset even when the view is null, so the next
                                // round is not blocked.
                                resetFetchingFlags();
                            }
                        })
        );
    }

    /**
     * 商品详情异步请求
     *
     * @return 商品详情界面所需数据
     */
    protected Observable<GoodsDetailInfoModel> createGoodsDetailInfoModelObservable(final int goodsId, final boolean isTemplate,
                                                                                    final int templateId, final int source,
                                                                                    final long channelId, String lastContent) {
        // Chain: the getGoodsGroupDetail observable, then a flatMap that builds the model and
        // joins the group-buy requests when the goods has an activity. A map then may fetch the
        // course schedule, and any error along the chain becomes an empty GoodsDetailInfoModel.
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        //获取商品信息
        return serverApi.getGoodsGroupDetail(goodsId, ServiceLocator.getAccountService().getToken(), templateId, source, channelId
                ).flatMap(new Func1<GoodsGroupDetailRes, Observable<GoodsDetailInfoModel>>() {
                    @Override
                    public Observable<GoodsDetailInfoModel> call(final GoodsGroupDetailRes res) {
                        StatTimeUtil.getShared().endRecord("获取商品信息");
                        GoodsDetailInfoModel goodsDetailInfoModel = new GoodsDetailInfoModel();

                        List<GoodsGroupDetailBean.GoodsGroupContentBean> goodsGroupContentBeanList
                                = res.data.goodsGroupContentBeanList;
                        // scheduleType comes from the first content bean, the main goods; with no
                        // beans it keeps the model's default.
                        if (goodsGroupContentBeanList != null && goodsGroupContentBeanList.size() > 0) {
                            //默认取主商品的排课规则
                            goodsDetailInfoModel.scheduleType =
                                    res.data.goodsGroupContentBeanList.get(0).getScheduleType();
                        }

                        if (res == null || res.data == null) {
                            return Observable.just(goodsDetailInfoModel);
                        }
                        // Final alias so the anonymous combiners below can fill this same model
                        // instance.
                        final GoodsDetailInfoModel model = goodsDetailInfoModel;

                        //处理图文内容
                        final Observable<String> dataHasHandledObservable = Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                try {
                                    String handledContent = null;
                                    // Content equal to lastContent was already handed to
                                    // openGoodsById, so formatting is skipped and "" is emitted.
                                    // Otherwise the raw content goes to setCommentContent, and the
                                    // MoneyUtil.formatHtml result replaces contentHtml only when
                                    // it is non-empty.
                                    if (!TextUtils.equals(lastContent, res.data.content)) {
                                        setCommentContent(goodsId, res.data.content);
                                        handledContent = MoneyUtil.formatHtml(res.data.content);
                                        if (!TextUtils.isEmpty(handledContent)) {
                                            res.data.contentHtml = handledContent;
                                        }
                                    }
                                    // zip needs one item from this source. Both combiners ignore
                                    // the string, so this source only makes the result wait until
                                    // contentHtml has been written on res.data.
                                    subscriber.onNext(handledContent == null ? "" : handledContent);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                            @Override
                            public Observable<? extends String> call(Throwable throwable) {
                                // A formatting failure leaves contentHtml untouched and lets the
                                // page continue.
                                return Observable.just("");
                            }
                        }).subscribeOn(Schedulers.io());

                        //商品活动信息(拼团)
                        Observable<GoodsPintuanChildGoodsRes> goodsActivityObservable = null;
                        Observable<GoodsPintuanGroupRes> goodsPintuanGroupResObservable = null;

                        GoodsActivity goodsActivity = res.data.getGoodsActivity();
                        // The two group-buy requests are built only when the goods has an
                        // activity. Otherwise both stay null and the two-source zip below is used.
                        if (goodsActivity != null) {
                            //拼团商品信息
                            goodsActivityObservable = Observable.create(new Observable.OnSubscribe<GoodsPintuanChildGoodsRes>() {
                                @Override
                                public void call(Subscriber<? super GoodsPintuanChildGoodsRes> subscriber) {
                                    try {
                                        // Group-buy child goods are fetched with the token;
                                        // failures fall back to an empty response.
                                        GoodsPintuanChildGoodsRes pintuanGoodsRes = serverApi.getPintuanChildGoods(ServiceLocator.getAccountService().getToken(), goodsId);
                                        subscriber.onNext(pintuanGoodsRes);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                }
                            }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsPintuanChildGoodsRes>>() {
                                @Override
                                public Observable<? extends GoodsPintuanChildGoodsRes> call(Throwable throwable) {
                                    //如果有网络错误, 则重置拼团商品列表为空
                                    return Observable.just(new GoodsPintuanChildGoodsRes());

                                }
                            }).subscribeOn(Schedulers.io());

                            //拼团中用户信息
                            goodsPintuanGroupResObservable = Observable.create(new Observable.OnSubscribe<GoodsPintuanGroupRes>() {
                                @Override
                                public void call(Subscriber<? super GoodsPintuanGroupRes> subscriber) {
                                    try {
                                        // Group list request through the service API, with
                                        // arguments 0 and 12, executed synchronously on this io
                                        // thread.
                                        GoodsPintuanGroupRes pintuanGroupResRes = DataApiFactory.getInstance().getServiceApi().getPintuanGroupList(goodsId, 0, 12).execute().body();
                                        subscriber.onNext(pintuanGroupResRes);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                }
                            }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsPintuanGroupRes>>() {
                                @Override
                                public Observable<? extends GoodsPintuanGroupRes> call(Throwable throwable) {
                                    //如果有网络错误, 则重置拼团用户列表为空
                                    return Observable.just(new GoodsPintuanGroupRes());
                                }
                            }).subscribeOn(Schedulers.io());
                        }


                        if (goodsActivityObservable != null && goodsPintuanGroupResObservable != null) {
                            return Observable.zip(
                                    Observable.just(res),
                                    goodsActivityObservable,
                                    goodsPintuanGroupResObservable,
                                    dataHasHandledObservable,
                                    new Func4<GoodsGroupDetailRes, GoodsPintuanChildGoodsRes, GoodsPintuanGroupRes, String, GoodsDetailInfoModel>() {
                                        @Override
                                        public GoodsDetailInfoModel call(GoodsGroupDetailRes getGoodGroupDetailRes, GoodsPintuanChildGoodsRes getGoodsPintuanChildGoodsRes, GoodsPintuanGroupRes getGoodsPintuanListRes, String s) {
                                            //拼团商品信息
                                            if (getGoodsPintuanChildGoodsRes.isSuccessful()) {
                                                model.mGoodsPintuanInfo = getGoodsPintuanChildGoodsRes.data;
                                            } else {
                                                model.pinTuanGoodsListErrorTips = "发起拼团商品加载失败，请重新进入页面或者提交意见反馈";
                                            }

                                            if (getGoodsPintuanListRes.isSuccessful()) {
                                                model.mGoodsPintuanGroupInfo = getGoodsPintuanListRes.getData();
                                            }

                                            //商品信息
                                            model.goodsDetail = getGoodGroupDetailRes.data;

                                            return model;
                                        }
                                    }
                            ).subscribeOn(Schedulers.io());
                        } else {
                            // Without an activity, only the detail response and the content
                            // processing are joined, and goodsDetail is set the same way.
                            return Observable.zip(
                                    Observable.just(res),
                                    dataHasHandledObservable,
                                    new Func2<GoodsGroupDetailRes, String, GoodsDetailInfoModel>() {

                                        @Override
                                        public GoodsDetailInfoModel call(GoodsGroupDetailRes getGoodsGroupDetailRes, String s) {
                                            //商品信息
                                            model.goodsDetail = getGoodsGroupDetailRes.data;
                                            return model;
                                        }
                                    }
                            ).subscribeOn(Schedulers.io());
                        }
                    }
                }).map(goodsDetailInfoModel -> {
                    //查询商品课表,训练营和其他商品互斥
                    if (!goodsDetailInfoModel.goodsDetail.isTrainingCampCourse()) {
                        //根据商品排课配置(主商品排课规则)决定是否获取课程课表
                        if (goodsDetailInfoModel.isCourseScheduleType()) {
                            // Runs after goodsDetail is set. Non-training-camp goods with course
                            // scheduling try the course schedule here, tagged as coming from goods
                            // info, and compete with the multi-specification branch for the
                            // fetching flag.
                            GoodsDetailCourseScheduleRes res = getCourseScheduleSync(goodsId, "来自商品信息");
                            if (res != null && res.getData() != null) {
                                goodsDetailInfoModel.courseScheduleInfo = res.getData().getCourseSchedule();
                                goodsDetailInfoModel.totalCourseScheduleNum = res.getData().getCourseScheduleNum();
                            }
                        }
                    }
                    return goodsDetailInfoModel;
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsDetailInfoModel>>() {
                    @Override
                    public Observable<? extends GoodsDetailInfoModel> call(Throwable throwable) {
                        Logger.error(this, " createGoodsDetailInfoModelObservable onErrorResumeNext call ", throwable);
                        // This empty model has no goodsDetail, so the openGoodsFull subscriber
                        // shows a load error instead of partial data.
                        return Observable.just(new GoodsDetailInfoModel());
                    }
                }).subscribeOn(Schedulers.io());
    }
}

/*
 * Builds the home course page for one area from a strategy response. It first stores the returned
 * strategies, then starts nine requests, each reading its strategy id and top from
 * StrategyManager, and zips their results into one HomeCourseModel through owner.buildHomeData.
 * Most requests turn a failure into an empty response or list, so that one section's failure does
 * not end the zip. Unless networkOnly is set, a model rebuilt from the disk cache is emitted first
 * and the network model follows it, and each network model with data is written back under the
 * same cache keys. fillSecondCategoryNames is a static helper that the map() functions in this
 * package also call.
 */
package com.lorlanex.android.examchannel;

import android.util.Log;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.response.VideoArticleListRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.examchannel.article.ArticleCache;
import com.lorlanex.android.examchannel.mall.MallVideo;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Used as the flatMap step after the strategy list request. It keeps the parameters it was built
 * with, and each call builds a new chain of requests from them.
 */
class HomeDataLoader implements Func1<StrategyRes, Observable<HomeCourseModel>> {

    /**
     * Supplies the APIs, disk cache, WeChat sale loader, JSON helpers and buildHomeData used by
     * call.
     */
    final HomeTabModelImplV3 owner;
    final int areaId;
    final int tabId;
    /**
     * Passed only to owner.loadWechatSaleEntrance, together with areaId and tabId.
     */
    final String extra;
    /**
     * Sent as the first argument of the live, video, intention, new goods and recommend requests.
     */
    final String sid;
    /**
     * When true, call returns the network chain alone, with no cache read and no empty check.
     */
    final boolean networkOnly;

    HomeDataLoader(HomeTabModelImplV3 owner, int areaId, int tabId, String extra, String sid, boolean networkOnly) {
        this.owner = owner;
        this.areaId = areaId;
        this.tabId = tabId;
        this.extra = extra;
        this.sid = sid;
        this.networkOnly = networkOnly;
    }

    @Override
    public Observable<HomeCourseModel> call(StrategyRes strategyRes) {
        // Strategies are keyed by strategy type, so a later bean with the same type replaces an
        // earlier one. A failed or empty response leaves whatever StrategyManager already holds
        // for this area unchanged.
        if (strategyRes.isSuccessful() && strategyRes.getData() != null) {
            Map<Integer, StrategyBean> strategyBeanMap = new HashMap<>();
            for (StrategyBean strategyBean : strategyRes.getData()) {
                strategyBeanMap.put(strategyBean.getStrategyType(), strategyBean);
            }

            if (!strategyBeanMap.isEmpty()) {
                StrategyManager.getInstance().putStrategies(areaId, strategyBeanMap);
            }
        }

        // Each request below looks up its strategy by area and a type number. When no strategy is
        // stored it sends a null id and a top of 1.
        StrategyBean bannerStrategy = StrategyManager.getInstance().getStrategyBean(areaId, 4);

        // 1.Banner
        Observable<NewBannerRes> observableBanner = owner.getMallApi().getBannerList("7", 1, areaId, (bannerStrategy == null ? null : bannerStrategy.getId()), (bannerStrategy == null ? 1 : bannerStrategy.getStrategyTop())).onErrorResumeNext(new Func1<Throwable, Observable<? extends NewBannerRes>>() {

            @Override
            public Observable<? extends NewBannerRes> call(Throwable throwable) {
                // Turning the error into a value keeps the zip below alive, because an error from
                // any zipped source would end the whole network load.
                ErrorReporter.report(new Exception("get banner error", throwable));
                Logger.error(this, "get banner error!", throwable);
                NewBannerRes newBannerRes = new NewBannerRes();
                return Observable.just(newBannerRes);
            }
        }).subscribeOn(Schedulers.io());

        StrategyBean categoryIconStrategy = StrategyManager.getInstance().getStrategyBean(areaId, 5);

        //2.应用列表信息
        Observable<CategoryAndIconListRes> observableIcon = owner.getMallApi().getCategoryAndIconList(areaId, (categoryIconStrategy == null ? null : categoryIconStrategy.getId()), (categoryIconStrategy == null ? 1 : categoryIconStrategy.getStrategyTop())).onErrorResumeNext(new Func1<Throwable, Observable<CategoryAndIconListRes>>() {
            @Override
            public Observable<CategoryAndIconListRes> call(Throwable throwable) {
                Logger.error(this, "get app category error!", throwable);
                ErrorReporter.report(new Exception("get app category error!", throwable));
                return Observable.just(new CategoryAndIconListRes());
            }
        }).subscribeOn(Schedulers.io());

        //3.微信活动
        Observable<ISaleBean> observableWeChatSale = owner.loadWechatSaleEntrance(areaId, tabId, extra).subscribeOn(Schedulers.io());

        //5.首页广告
        Observable<HomeAdRes> observableHomeAd = owner.getApi()
                .getHomeAds(2, 1, 0, 0, 0, 4, areaId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeAdRes>>() {

                    @Override
                    public Observable<? extends HomeAdRes> call(Throwable throwable) {
                        ErrorReporter.report(new Exception("get home ad error!", throwable));
                        Logger.error(this, "get home ad error!", throwable);
                        HomeAdRes homeAdRes = new HomeAdRes();
                        return Observable.just(homeAdRes);
                    }
                })
                .subscribeOn(Schedulers.io());

        StrategyBean liveStrategyBean = StrategyManager.getInstance().getStrategyBean(areaId, 2);

        //6.直播
        Observable<HomeLiveListRes> observableHomeLive = owner.getMallApi().getHomeLiveList(sid, areaId, 0, 6, (liveStrategyBean == null ? null : liveStrategyBean.getId()), (liveStrategyBean == null ? 1 : liveStrategyBean.getStrategyTop())).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeLiveListRes>>() {
            @Override
            public Observable<? extends HomeLiveListRes> call(Throwable throwable) {
                ErrorReporter.report(new Exception("get home live list error!", throwable));
                Logger.error(this, "get home live list error!", throwable);
                HomeLiveListRes res = new HomeLiveListRes();
                return Observable.just(res);
            }
        }).subscribeOn(Schedulers.io());

        StrategyBean videoStrategyBean = StrategyManager.getInstance().getStrategyBean(areaId, 8);

        // Only a successful response with at least one record is put into ArticleCache and mapped.
        // Each record becomes a MallVideo with its scene-2 cover, title, view count and an empty
        // last field. Any other response, or any error, gives an empty list, and buildHomeData
        // then adds no video section.
        Observable<List<MallVideo>> observableArticle = owner.articleApi.getVideoArticleList(sid, null, null, 0, 6, 2, areaId, null, 1, (videoStrategyBean == null ? null : videoStrategyBean.getId()), (videoStrategyBean == null ? 1 : videoStrategyBean.getStrategyTop())).flatMap(new Func1<VideoArticleListRes, Observable<List<MallVideo>>>() {
            @Override
            public Observable<List<MallVideo>> call(VideoArticleListRes res) {
                List<MallVideo> videoList = new ArrayList<>(1);
                if (res.isSuccessful() && res.getData() != null && res.getData().getRecords() != null && res.getData().getRecords().size() > 0) {
                    ArticleCache.INSTANCE.putArticles(areaId, res.getData().getRecords(), true);
                    for (ArticleInfo articleInfo : res.getData().getRecords()) {
                        MallVideo mallVideo = new MallVideo(articleInfo.id, articleInfo.getCoverImageByScene(2), articleInfo.title, articleInfo.viewCount, "");
                        videoList.add(mallVideo);
                    }
                }
                return Observable.just(videoList);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<List<MallVideo>>>() {
            @Override
            public Observable<List<MallVideo>> call(Throwable throwable) {
                return Observable.just(new ArrayList<MallVideo>());
            }
        }).subscribeOn(Schedulers.io());

        //6.意向课程
        Observable<GoodsGroupRes> observableHomeIntention = owner.getMallApi().getIntentionGoodsGroup(sid, areaId, 0, 3).map(GoodsGroupMappers.INSTANCE).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
            // This fallback also catches errors thrown by GoodsGroupMappers.INSTANCE in the map
            // step before it. Unlike the other sources, this chain has no subscribeOn.
            @Override
            public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                ErrorReporter.report(new Exception("get intention goods error!", throwable));
                Logger.error(this, "get intention goods error!", throwable);
                GoodsGroupRes intentionResult = new GoodsGroupRes();
                return Observable.just(intentionResult);
            }
        });

        StrategyBean newHotStrategyBean = StrategyManager.getInstance().getStrategyBean(areaId, 1);

        //7.首发新品
        Observable<GoodsGroupIdListRes> observableNewGoods = owner.getMallApi().getGoodsGroupIdList(sid, areaId, 1, (newHotStrategyBean == null ? null : newHotStrategyBean.getId()), (newHotStrategyBean == null ? 1 : newHotStrategyBean.getStrategyTop())).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupIdListRes>>() {
            @Override
            public Observable<? extends GoodsGroupIdListRes> call(Throwable throwable) {
                ErrorReporter.report(new Exception("get intention goods error!", throwable));
                Logger.error(this, "get intention goods error!", throwable);
                GoodsGroupIdListRes newGoodsRes = new GoodsGroupIdListRes();
                return Observable.just(newGoodsRes);
            }
        }).subscribeOn(Schedulers.io());

        StrategyBean hotRecommendStrategyBean = StrategyManager.getInstance().getStrategyBean(areaId, 3);

        //8.官网推荐
        Observable<RecommendListRes> observableRecommend = owner.getMallApi().getRecommendList(sid, areaId, (hotRecommendStrategyBean == null ? null : hotRecommendStrategyBean.getId()), (hotRecommendStrategyBean == null ? 1 : hotRecommendStrategyBean.getStrategyTop())).onErrorResumeNext(new Func1<Throwable, Observable<? extends RecommendListRes>>() {
            @Override
            public Observable<? extends RecommendListRes> call(Throwable throwable) {
                ErrorReporter.report(new Exception("get home hot goods error!", throwable));
                Logger.error(this, "get home hot goods error!", throwable);
                RecommendListRes recommendListRes = new RecommendListRes();
                return Observable.just(recommendListRes);
            }
        }).subscribeOn(Schedulers.io());

        // 从缓存读取数据
        Observable<HomeCourseModel> observableCache = Observable.<HomeCourseModel>create(subscriber -> {
            try {
                // When the key is absent nothing is emitted and the stream just completes, so
                // concat moves straight on to the network chain.
                if (owner.getDiskCache().contains("key_home_course_" + areaId)) {
                    com.google.gson.Gson parser = new com.google.gson.Gson();
                    HomeData homeData = parser.fromJson(owner.getDiskCache().getString("key_home_course_" + areaId), HomeData.class);
                    // The live list is stored under its own key, so it is parsed separately and
                    // attached to the parsed HomeData.
                    if (homeData != null) homeData.setLiveList(parser.fromJson(owner.getDiskCache().getString("key_home_course_live_" + areaId), HomeLiveListRes.class));
                    HomeCourseModel courseTabModel = null;
                    if (homeData != null) {
                        Log.d("HomeTabModelImplV3", "load: from cache");
                        // fromNetwork is false here, so the cached responses are turned into
                        // sections but are not copied into a callback again.
                        courseTabModel = owner.buildHomeData(homeData.getBannerRes(),
                                homeData.getCategoryIconList(),
                                homeData.getSaleBean(),
                                homeData.getHomeAd(),
                                homeData.getLiveList(),
                                homeData.getRecommendGroup(),
                                homeData.getGroupIdList(),
                                homeData.getRecommendList(),
                                null,
                                homeData.getItems(),
                                false);
                        courseTabModel.setEnabled(true);
                    } else {
                        // A stored value that parses to null still emits an empty, enabled model,
                        // so the cache stream is not empty in that case.
                        courseTabModel = new HomeCourseModel();
                        courseTabModel.setEnabled(true);
                    }

                    subscriber.onNext(courseTabModel);
                }
                subscriber.onCompleted();
            } catch (Exception e) {
                // Disk or JSON errors end up here. The fallback below reports them and returns an
                // empty stream, so the network part still runs.
                subscriber.onError(e);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeCourseModel>>() {

            @Override
            public Observable<? extends HomeCourseModel> call(Throwable throwable) {
                ErrorReporter.report(new Exception("get mode from cache error!", throwable));
                Logger.error(this, "get mode from cache error!", throwable);
                return Observable.empty();
            }
        });

        // 网络异步请求
        Observable<HomeCourseModel> observableNetwork = Observable.zip(observableBanner,
                        observableIcon,
                        observableWeChatSale,
                        observableHomeAd,
                        observableHomeLive,
                        observableHomeIntention,
                        observableNewGoods,
                        observableRecommend,
                        observableArticle,
                        (newBannerRes, categoryAndTagResult,
                         gotSaleBean,
                         homeAdRes,
                         homeLiveListRes,
                         intentionGoods,
                         newGoodsRes,
                         recommendListRes,
                         videoList) -> owner.buildHomeData(newBannerRes,
                                categoryAndTagResult,
                                gotSaleBean,
                                homeAdRes,
                                homeLiveListRes,
                                intentionGoods,
                                newGoodsRes,
                                recommendListRes,
                                null,
                                videoList,
                                true))
                .doOnNext(NewHomeCourseTabModel -> {
                    Log.d("HomeTabModelImplV3", "load: save cache");
                    // The cache is written only when the callback holds data. It uses the same two
                    // keys the cache reader uses, and the live list goes through owner.toJson
                    // under its own key.
                    if (NewHomeCourseTabModel.getCallback().hasData()) {
                        owner.getDiskCache().putString("key_home_course_" + areaId, owner.serializeCache(NewHomeCourseTabModel.getCallback()));
                        owner.getDiskCache().putString("key_home_course_live_" + areaId, owner.toJson(NewHomeCourseTabModel.getCallback().getLiveList()));
                    }
                    // Clearing the presenter after the write leaves the emitted model like a
                    // cache-built one, for which buildHomeData sets no presenter.
                    NewHomeCourseTabModel.setPresenter(null);
                })
                .onErrorResumeNext(throwable -> Observable.empty());

        // 单独从网络获取数据
        if (networkOnly) {
            // 仅仅从网络获取数据，不用缓存
            return observableNetwork;
        } else {
            // 缓存和网络数据都获取
            return Observable.concat(observableCache, observableNetwork)
                    .switchIfEmpty(Observable.create(subscriber -> {
                        // Reached only when the cache emitted nothing and the network load ended
                        // empty, because its errors are swallowed above. The caller then gets
                        // NoSuchElementException instead of a silent completion. In networkOnly
                        // mode there is no such check, and a failed load just completes.
                        subscriber.onError(new NoSuchElementException());
                    }));
        }
    }

    // Fills in the second category name of every goods group.
    static GoodsGroupRes fillSecondCategoryNames(GoodsGroupRes goodsGroupRes) {
        // Sets each bean's second category name in place, looking it up through the app service,
        // and returns the same object. A response that is not successful, or has null data, passes
        // through unchanged.
        if (goodsGroupRes.isSuccessful()) {
            List<GoodsGroupListBean> list = goodsGroupRes.data;
            if (list != null) {
                for (GoodsGroupListBean goodsGroupListBean : list) {
                    goodsGroupListBean.setSecondCategoryName(ServiceLocator.getAppService().getCategoryName(goodsGroupListBean.getSecondCategory()));
                }
            }
        }
        return goodsGroupRes;
    }

}

/*
 * Loads every home page section for one area. It first stores the fetched display strategies, then
 * starts eight section requests in parallel and zips them into one HomeCourseModel through the
 * owner's buildHomeData. Every request except the wechat sale entrance has a resume handler that
 * swaps a failure for an empty response, so one bad section does not sink the rest. Unless
 * networkOnly is set, the area's disk cache entry is emitted before the network result, and fresh
 * results that hold data are written back.
 */
package com.lorlanex.android.examchannel;

import android.util.Log;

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
import com.google.gson.Gson;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.service.ServiceFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func8;
import rx.schedulers.Schedulers;

/**
 * Used as the flatMap function on the strategy list stream, so call runs once per strategy
 * response and the stream it returns becomes the page load.
 */
class CourseLoader implements Func1<StrategyRes, Observable<HomeCourseModel>> {

    /**
     * Source of both API clients, the disk cache, buildHomeData and the JSON helpers; every cache
     * read and write here goes through it.
     */
    final HomeTabModelImplV2 owner;
    final int areaId;
    final int sourceType;
    final String sourceName;
    final String passport;
    /** 最终数据是否只需要网络数据 */
    final boolean networkOnly;

    CourseLoader(HomeTabModelImplV2 owner,
                 int areaId,
                 int sourceType, String sourceName,
                 String passport,
                 boolean networkOnly) {
        this.owner = owner;
        this.areaId = areaId;
        this.sourceType = sourceType;
        this.sourceName = sourceName;
        this.passport = passport;
        this.networkOnly = networkOnly;
    }


    @Override
    public Observable<HomeCourseModel> call(StrategyRes strategyRes) {

        // Only a successful response with data updates the shared StrategyManager, so a failed
        // request, which the owner replaces with an empty StrategyRes, leaves earlier stored
        // strategies in place. Beans are keyed by strategy type, so for types [4, 5, 4] the map
        // holds two entries and the later type-4 bean wins.
        if (strategyRes.isSuccessful() && strategyRes.getData() != null) {
            Map<Integer, StrategyBean> tempMap = new HashMap<>();
            for (StrategyBean bean : strategyRes.getData()) {
                tempMap.put(bean.getStrategyType(), bean);
            }
            // Skipping the call when the list was empty leaves whatever StrategyManager already
            // holds for this area untouched by this response.
            if (!tempMap.isEmpty()) {
                StrategyManager.getInstance().putStrategies(areaId, tempMap);
            }
        }

        // 1、轮播
        StrategyBean strategyBanner = StrategyManager.getInstance()
                .getStrategyBean(areaId, 4);

        // Banner uses strategy type 4; with no stored bean the id is null and the top value falls
        // back to 1, the same defaults the other strategy-driven requests use. subscribeOn(io)
        // lets the requests run concurrently instead of one after another.
        Observable<NewBannerRes> observableBanner = owner.getMallApi().
                getBannerList(
                        "7",
                        1,
                        areaId,
                        strategyBanner == null ? null : strategyBanner.getId(),
                        strategyBanner == null ? 1 : strategyBanner.getStrategyTop()
                )
                .onErrorResumeNext(new BannerErrorHandler(this))
                .subscribeOn(Schedulers.io());

        // 2、app分类，oper
        StrategyBean strategyCategory = StrategyManager.getInstance()
                .getStrategyBean(areaId, 5);

        Observable<CategoryAndIconListRes> observableAppCategory = owner.getMallApi()
                .getCategoryAndIconList(
                        areaId,
                        strategyCategory == null ? null : strategyCategory.getId(),
                        strategyCategory == null ? 1 : strategyCategory.getStrategyTop()
                )
                .onErrorResumeNext(new AppCategoryErrorHandler(this))
                .subscribeOn(Schedulers.io());

        // 3、微信营销活动入口
        Observable<ISaleBean> observableWechatSale = owner.loadWechatSaleEntrance(
                areaId,
                sourceType,
                sourceName
        ).subscribeOn(Schedulers.io());

        // 4、广告
        Observable<HomeAdRes> observableAd = owner.getApi()
                .getHomeAds(
                        2,
                        1,
                        0,
                        0,
                        0,
                        4,
                        areaId
                )
                .onErrorResumeNext(new HomeAdErrorHandler(this))
                .subscribeOn(Schedulers.io());

        // 5、直播入口
        StrategyBean strategyLive = StrategyManager.getInstance()
                .getStrategyBean(areaId, 2);
        // Live entrance uses strategy type 2 and the user's passport; its result is also the list
        // that recordRefreshTime later edits in the cache.
        Observable<HomeLiveListRes> observableLive = owner.getMallApi()
                .getHomeLiveList(
                        passport,
                        areaId,
                        0,
                        6,
                        strategyLive == null ? null : strategyLive.getId(),
                        strategyLive == null ? 1 : strategyLive.getStrategyTop()
                )
                .onErrorResumeNext(new HomeLiveErrorHandler(this))
                .subscribeOn(Schedulers.io());

        // 6、为您打造的福利驾到
        StrategyBean strategyBean = StrategyManager.getInstance()
                .getStrategyBean(areaId, 1);
        // The map runs before onErrorResumeNext, so an exception thrown while filling category
        // names is caught by the same handler as a failed request. Strategy type 1 is read above
        // but is passed only to the group id request below.
        Observable<GoodsGroupRes> observableIntention = owner.getMallApi()
                .getIntentionGoodsGroup(
                        passport,
                        areaId,
                        0,
                        3
                )
                .map(CourseLoader::fillSecondCategoryName)
                .onErrorResumeNext(new IntentionGoodsErrorHandler(this));
        Observable<GoodsGroupIdListRes> observableGroupIdList = owner.getMallApi()
                .getGoodsGroupIdList(
                        passport,
                        areaId,
                        1,
                        strategyBean == null ? null : strategyBean.getId(),
                        strategyBean == null ? 1 : strategyBean.getStrategyTop()
                )
                .onErrorResumeNext(new IntentionGoodsIdErrorHandler(this))
                .subscribeOn(Schedulers.io());

        // 7、热销商品
        StrategyBean strategyBeanHot = StrategyManager.getInstance()
                .getStrategyBean(areaId, 3);
        // Hot goods uses strategy type 3; the reversed ternaries give the same null and 1 defaults
        // as the others.
        Observable<RecommendListRes> observableHotGoods = owner.getMallApi()
                .getRecommendList(
                        passport,
                        areaId,
                        strategyBeanHot != null ? strategyBeanHot.getId() : null,
                        strategyBeanHot != null ? strategyBeanHot.getStrategyTop() : 1
                )
                .onErrorResumeNext(new HotGoodsErrorHandler(this))
                .subscribeOn(Schedulers.io());


        // 缓存数据
        Observable<HomeCourseModel> observableCache = Observable.create(new Observable.OnSubscribe<HomeCourseModel>() {
            // Runs when concat subscribes to it, on the subscribing thread, since no scheduler is
            // set. If the area's main key is absent it completes without an item, letting concat
            // go straight to the network.
            @Override
            public void call(Subscriber<? super HomeCourseModel> subscriber) {
                try {
                    if (owner.getDiskCache()
                            .contains(HomeTabModelImplV2.HOME_COURSE_KEY_PREFIX + areaId)) {
                        Gson gson = new Gson();
                        HomeData homeData = gson.fromJson(
                                owner.getDiskCache().getString(HomeTabModelImplV2.HOME_COURSE_KEY_PREFIX + areaId),
                                HomeData.class
                        );
                        // The live list is stored under its own key; a null result here simply
                        // leaves the live section out of the rebuilt model.
                        HomeLiveListRes liveRes = gson.fromJson(
                                owner.getDiskCache().getString(HomeTabModelImplV2.HOME_COURSE_LIVE_KEY_PREFIX + areaId),
                                HomeLiveListRes.class
                        );
                        // Reattaching the separate live entry is what makes subscription changes
                        // written by recordRefreshTime show up in cached pages.
                        if (homeData != null) homeData.setLiveList(liveRes);
                        HomeCourseModel result = null;

                        if (homeData != null) {
                            Log.d("HomeTabModelImplV2", "load: from cache");
                            result = owner.buildHomeData(
                                    homeData.getBannerRes(),
                                    homeData.getCategoryIconList(),
                                    homeData.getSaleBean(),
                                    homeData.getHomeAd(),
                                    homeData.getLiveList(),
                                    homeData.getRecommendGroup(),
                                    homeData.getGroupIdList(),
                                    homeData.getRecommendList(),
                                    null,
                                    false
                            );
                            result.setEnabled(true);
                        } else {
                            // Stored text that parses to null still yields one empty, enabled
                            // model, so concat emits something before the network result.
                            result = new HomeCourseModel();
                            result.setEnabled(true);
                        }

                        subscriber.onNext(result);
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Gson parse failures land here and are then turned into an empty stream by
                    // CacheErrorHandler.
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new CacheErrorHandler(this));

        // Zip waits for one item from each of the eight sources and combines them in this order;
        // if any source completes without an item, the zip completes with none. isAddToCache is
        // true, so buildHomeData collects the raw responses for saving.
        Observable<HomeCourseModel> observableRemote = Observable.zip(
                observableBanner,
                observableAppCategory,
                observableWechatSale,
                observableAd,
                observableLive,
                observableIntention,
                observableGroupIdList,
                observableHotGoods,

                new Func8<NewBannerRes, CategoryAndIconListRes, ISaleBean,
                        HomeAdRes, HomeLiveListRes,
                        GoodsGroupRes, GoodsGroupIdListRes, RecommendListRes, HomeCourseModel>() {
                    @Override
                    public HomeCourseModel call(NewBannerRes banner, CategoryAndIconListRes appCategory, ISaleBean wechatSale,
                                                HomeAdRes homeAd,
                                                HomeLiveListRes homeLive,
                                                GoodsGroupRes goodsGroup,
                                                GoodsGroupIdListRes goodsGroupIdList,
                                                RecommendListRes recommendList) {
                        return owner.buildHomeData(
                                banner,
                                appCategory,
                                wechatSale,
                                homeAd,
                                homeLive,
                                goodsGroup,
                                goodsGroupIdList,
                                recommendList,
                                null,
                                true
                        );
                    }
                }
        ).doOnNext(new Action1<HomeCourseModel>() {
            @Override
            public void call(HomeCourseModel homeCourseModel) {
                // The save runs only when the collected data reports hasData; the main entry and
                // the live list go to their two area-keyed entries, and the collected holder is
                // dropped afterwards either way.
                Log.d("HomeTabModelImplV2", "load: save cache");
                // 缓存数据
                if (homeCourseModel.getCallback().hasData()) {
                    owner.getDiskCache().putString(
                            HomeTabModelImplV2.HOME_COURSE_KEY_PREFIX + areaId,
                            owner.serializeCache(homeCourseModel.getCallback())
                    );
                    owner.getDiskCache().putString(
                            HomeTabModelImplV2.HOME_COURSE_LIVE_KEY_PREFIX + areaId,
                            owner.toJson(homeCourseModel.getCallback().getLiveList())
                    );
                }
                // 缓存完成之后把数据置空，不用存在内存
                homeCourseModel.setPresenter(null);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeCourseModel>>() {
            // Any remote error, including one from the wechat sale source or from a cache write
            // above, ends this stream empty instead of failing the subscriber.
            @Override
            public Observable<? extends HomeCourseModel> call(Throwable throwable) {
                return Observable.empty();
            }
        });

        // Unless networkOnly is set, a cached model, if any, is emitted first and the network
        // model second. When both produce nothing, switchIfEmpty turns the silent completion into
        // NoSuchElementException, so the caller can tell that no data arrived at all; the
        // networkOnly path can complete empty without an error.
        if (!networkOnly) {
            return Observable.concat(observableCache, observableRemote)
                    .switchIfEmpty(
                            Observable.create(new Observable.OnSubscribe<HomeCourseModel>() {
                                @Override
                                public void call(Subscriber<? super HomeCourseModel> subscriber) {
                                    subscriber.onError(new NoSuchElementException());
                                }
                            })
                    );
        }
        return observableRemote;
    }

    /** 为每个商品组填充二级分类名称 */
    private static GoodsGroupRes fillSecondCategoryName(GoodsGroupRes res) {
        // Fills the names on the response's own beans and returns the same object; an unsuccessful
        // response or null data passes through unchanged.
        if (res.isSuccessful()) {
            List<GoodsGroupListBean> data = res.data;
            if (data != null) {
                for (GoodsGroupListBean bean : data) {
                    bean.setSecondCategoryName(ServiceFactory.getCategoryService().getCategoryName(bean.getSecondCategory()));
                }
            }
        }
        return res;
    }
}

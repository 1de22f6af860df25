/*
 * Builds the home tab's ordered list of display sections from eight parallel requests and a disk
 * cache. loadHomeCourses wraps each request so a failure is reported and replaced by a fallback
 * value: an empty response, or null for the WeChat sale entry. It zips the eight results through
 * buildHomeData and saves the raw responses to disk under a key that includes limit. Unless
 * cacheOnly is set, a model rebuilt from the cache is emitted first and the fresh one second.
 * loadWechatSaleEntrance makes a blocking call when subscribed, so the caller's subscribe
 * scheduler decides which thread performs it.
 */
package com.lorlanex.android.examchannel;

import android.util.Log;

import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.response.WechatSaleEntranceRes;
import com.lorlanex.android.examchannel.mall.ConfigManager;
import com.lorlanex.android.examchannel.mall.GiftCouponList;
import com.lorlanex.android.examchannel.mall.RecommendItemBean;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HomeTabModelImpl implements HomeTabModel {

    private static final String TAG = "HomeTabModelImpl";
    /**
     * Serves banners, home ads, lives, activities and goods-by-text, while mallApi serves icons,
     * goods groups, recommendations and the WeChat sale entrance.
     */
    private final IServerApi api;
    /**
     * Holds one JSON-serialized HomeData entry per limit value, written by resultObs and read by
     * cacheObs.
     */
    private final SimpleDiskLruCache diskCache;
    private final ApiService2 mallApi;

    public HomeTabModelImpl(IServerApi api, SimpleDiskLruCache diskCache,
                            ApiService2 apiService2) {
        this.api = api;
        this.diskCache = diskCache;
        mallApi = apiService2;
    }

    @Override
    public Observable<HomeCourseModel> loadHomeCourses(String userId, int limit, boolean cacheOnly,
                                                       int channelType, String terminalPage) {
        // Each request below follows the same pattern: report and log the failure, then emit a
        // freshly built response instead. This way zip still receives one value from every source
        // and does not fail as a whole.
        Observable<NewBannerRes> bannerObs = api.getNewBannersByPosition("7", 1, limit).onErrorResumeNext(new Func1<Throwable, Observable<? extends NewBannerRes>>() {
            @Override
            public Observable<? extends NewBannerRes> call(Throwable throwable) {
                ErrorReporter.report(new Exception( "get banner error", throwable));
                Logger.error(this,"get banner error!", throwable);
                return Observable.just(new NewBannerRes());
            }
        });
        Observable<CategoryAndIconListRes> iconObs = mallApi.getAppIconList(limit, null, 1)
                .onErrorResumeNext(new Func1<Throwable, Observable<CategoryAndIconListRes>>() {
                    @Override
                    public Observable<CategoryAndIconListRes> call(Throwable throwable) {
                        Logger.error(this,"get app category error!", throwable);
                        ErrorReporter.report(new Exception("get app category error!",throwable));
                        return Observable.just(new CategoryAndIconListRes());
                    }
                });
        // This source does not fail: any error becomes a single null, and buildHomeData adds no
        // sale section for null.
        Observable<ISaleBean> saleObs = loadWechatSaleEntrance(limit, channelType, terminalPage);
        Observable<HomeAdRes> adObs = api.getHomeAds(2, 1, 0, 0,
                0, 4, limit)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeAdRes>>() {
                    @Override
                    public Observable<? extends HomeAdRes> call(Throwable throwable) {
                        ErrorReporter.report(new Exception("get home ad error!",throwable));
                        Logger.error(this, "get home ad error!", throwable);
                        return Observable.just(new HomeAdRes());
                    }
                });
        Observable<HomeLiveListRes> liveObs = api.getHomeLives(userId, limit, 0, 6)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeLiveListRes>>() {
                    @Override
                    public Observable<? extends HomeLiveListRes> call(Throwable throwable) {
                        ErrorReporter.report(new Exception("get home live list error!",throwable));
                        Logger.error(this,"get home live list error!", throwable);
                        return Observable.just(new HomeLiveListRes());
                    }
                });
        // The map runs before onErrorResumeNext, so an exception while filling category names also
        // falls back to an empty response. The steps are the same as CategoryNameFiller, written
        // inline.
        Observable<GoodsGroupRes> intentObs = mallApi.getTrialGoodsGroupList(userId, limit, 0, 3)
                .map(goodsGroupRes -> {
                    if (goodsGroupRes.isSuccessful() && goodsGroupRes.data != null) {
                        for (GoodsGroupListBean goods : goodsGroupRes.data) {
                            goods.setSecondCategoryName(ServiceLocator.getAppService().getCategoryName(goods.getSecondCategory()));
                        }
                    }
                    return goodsGroupRes;
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                        ErrorReporter.report(new Exception("get intention goods error!",throwable));
                        Logger.error(this,"get intention goods error!", throwable);
                        return Observable.just(new GoodsGroupRes());
                    }
                });
        // Same fill-and-fallback steps as intentObs. The hot and latest requests differ only in
        // the last argument passed to getRecommendListBySecondCategory.
        Observable<GoodsGroupRes> hotObs = mallApi.getRecommendListBySecondCategory(userId, limit, 2)
                .map(goodsGroupRes -> {
                    if (goodsGroupRes.isSuccessful() && goodsGroupRes.data != null) {
                        for (GoodsGroupListBean goods : goodsGroupRes.data) {
                            goods.setSecondCategoryName(ServiceLocator.getAppService().getCategoryName(goods.getSecondCategory()));
                        }
                    }
                    return goodsGroupRes;
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                        ErrorReporter.report(new Exception("get home hot goods error!", throwable));
                        Logger.error(this,"get home hot goods error!", throwable);
                        return Observable.just(new GoodsGroupRes());
                    }
                });
        Observable<GoodsGroupRes> latestObs = mallApi.getRecommendListBySecondCategory(userId, limit, 3)
                .map(goodsGroupRes -> {
                    if (goodsGroupRes.isSuccessful() && goodsGroupRes.data != null) {
                        for (GoodsGroupListBean goods : goodsGroupRes.data) {
                            goods.setSecondCategoryName(ServiceLocator.getAppService().getCategoryName(goods.getSecondCategory()));
                        }
                    }
                    return goodsGroupRes;
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                        ErrorReporter.report(new Exception("get home hot goods error!",throwable));
                        Logger.error(this,"get home hot goods error!", throwable);
                        return Observable.just(new GoodsGroupRes());
                    }
                });
        // Emits at most one model. If the key is absent it emits nothing. Otherwise it rebuilds a
        // model from the cached responses with userCache false, so nothing is recorded again, and
        // with no coupon list. When parsing yields null it emits an empty enabled model. Read or
        // parse errors are reported and turned into an empty stream, so the network result can
        // still follow in the concat.
        Observable<HomeCourseModel> cacheObs = Observable.create((Observable.OnSubscribe<HomeCourseModel>) subscriber -> {
            try {
                // Must match the key written in resultObs; for example, limit 10 reads and writes
                // key_home_course_10.
                String key = "key_home_course_" + limit;
                if (diskCache.contains(key)) {
                    String data = diskCache.getString(key);
                    HomeData cacheData = new Gson().fromJson(data, HomeData.class);
                    HomeCourseModel homeDataModel;
                    if (cacheData != null) {
                        Log.d(TAG, "load: from cache");
                        homeDataModel = buildHomeData(cacheData.getBannerRes(),
                                cacheData.getCategoryIconList(), cacheData.getSaleBean(),
                                cacheData.getHomeAd(), cacheData.getLiveList(), cacheData.getRecommendGroup(),
                                cacheData.getHotGroup(), cacheData.getNewGroup(),
                                null, false);
                        homeDataModel.setEnabled(true);
                    } else {
                        homeDataModel = new HomeCourseModel();
                        homeDataModel.setEnabled(true);
                    }
                    subscriber.onNext(homeDataModel);
                }
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeCourseModel>>() {
            @Override
            public Observable<? extends HomeCourseModel> call(Throwable throwable) {
                ErrorReporter.report(new Exception("get mode from cache error!",throwable));
                Logger.error(this, "get mode from cache error!", throwable);
                return Observable.empty();
            }
        });
        // zip emits once, when all eight sources have produced a value. Intent, hot and latest map
        // to goodsBean, mostRes and latestRes, the same order the cache replay uses.
        Observable<HomeCourseModel> resultObs = Observable.zip(
                bannerObs, iconObs, saleObs, adObs, liveObs,
                intentObs, hotObs, latestObs,
                (banner, icon, sale, ad, live, intent, hot, latest) -> buildHomeData(banner, icon, sale, ad, live,
                        intent, hot, latest, ConfigManager.getInstance().getCouponList(), true))
                .doOnNext(modelContainer -> {
                    Log.d(TAG, "load: save cache");
                    //更新缓存
                    HomeData callback = modelContainer.getCallback();
                    if (callback.hasData()) {
                        diskCache.putString("key_home_course_" + limit, serializeCache(callback));
                    }
                    modelContainer.setPresenter((HomeData) null);
                })
                .onErrorResumeNext(throwable -> Observable.empty());

        // When cacheOnly is false, the cached model comes first and the fresh one second. If
        // neither emits, the subscriber gets NoSuchElementException instead of a silent
        // completion. When cacheOnly is true, only the network result is returned, and it
        // completes empty if the zipped chain fails.
        if (!cacheOnly) {
            return Observable.concat(cacheObs, resultObs)
                    .switchIfEmpty(Observable.create(subscriber -> subscriber.onError(new NoSuchElementException())));
        } else {
            return resultObs;
        }
    }

    @Override
    public Observable<GoodsGroupRes> loadIntentionGoods(int pageNav, int page, int pageSize) {
        // No error fallback here, so failures reach the subscriber. Each returned group gets its
        // second category name filled in.
        return api.getGoodsGroupsByText(pageNav, page, pageSize, "terminal_app_android")
                .map(CategoryNameFiller.INSTANCE);
    }

    @Override
    public void recordRefreshTime(long widgetId, int terminal) {

    }

    public IServerApi getApi() {
        return api;
    }

    public SimpleDiskLruCache getDiskCache() {
        return diskCache;
    }

    public ApiService2 getMallApi() {
        return mallApi;
    }

    /**
     * Produces what the fromJson call in cacheObs parses back, so HomeData must stay readable for
     * entries already on disk.
     */
    private String serializeCache(HomeData callback) {
        return new Gson().toJson(callback);
    }

    /**
     * Sections are added in a fixed order: banner, festival ads, category, live, WeChat sale, hot
     * goods, coupons, intention goods, then a placeholder and latest goods. Most responses
     * contribute only when they are non-null, successful and non-empty. The sale entry only needs
     * to be non-null, and the coupon list needs at least two coupons. With userCache true, a fresh
     * HomeData is attached and each usable raw response is recorded through getCallback for the
     * disk cache; with false, nothing is recorded.
     */
    @NotNull
    private HomeCourseModel buildHomeData(NewBannerRes newBannerRes, CategoryAndIconListRes bean, ISaleBean saleBean,
                                          HomeAdRes adRes, HomeLiveListRes listRes,
                                          GoodsGroupRes goodsBean, GoodsGroupRes mostRes, GoodsGroupRes latestRes,
                                          GiftCouponList couponList, boolean userCache) {
        HomeCourseModel model = new HomeCourseModel();
        if (userCache) {
            model.setPresenter(new HomeData());
        }
        //banner
        if (newBannerRes != null
                && newBannerRes.isSuccessful()
                && newBannerRes.data != null
                && newBannerRes.data.size() > 0) {
            if (userCache) {
                //更新缓存
                NewBannerRes cacheBanner = new NewBannerRes();
                cacheBanner.mStatus = newBannerRes.mStatus;
                List<NewBanner> dataCopy = new ArrayList<>(newBannerRes.data.size());
                dataCopy.addAll(newBannerRes.data);
                cacheBanner.data = dataCopy;
                model.getCallback().setBannerRes(cacheBanner);
            }
            List<List<NewBanner>> data = new ArrayList<>(1);
            int size = newBannerRes.data.size();
            // Pads the list with the last item in front and the first at the end, so [A, B, C]
            // becomes [C, A, B, C, A]. A single banner is left as is. This mutates the response's
            // own list, which is the list that goes into the section.
            if (size > 1) {
                NewBanner first = newBannerRes.data.get(0);
                NewBanner last = newBannerRes.data.get(size - 1);
                newBannerRes.data.add(first);
                newBannerRes.data.add(0, last);
            }
            data.add(newBannerRes.data);
            Pair<Integer, List<List<NewBanner>>> bannerSection = new Pair<>(HomeCourseModel.SECTION_TYPE_BANNER, data);
            model.addSection(bannerSection);
        }

        //ad
        if (adRes != null
                && adRes.isSuccessful()
                && adRes.data != null
                && adRes.data.size() > 0) {
            // Every ad with adBannerType 1 becomes its own festival section, in response order.
            // Other types add no section, yet the whole ad response is still recorded for the
            // cache below.
            for (NewBanner banner : adRes.data){
                if (banner.adBannerType == 1){
                    List<NewBanner> adList = new ArrayList<>(1);
                    adList.add(banner);
                    Pair<Integer, List<NewBanner>> festivalBannerSection = new Pair<>(HomeCourseModel.SECTION_TYPE_FESTIVAL_BANNER, adList);
                    model.addSection(festivalBannerSection);
                }
            }
        }
        if (adRes != null && adRes.isSuccessful() && adRes.data != null && adRes.data.size() > 0) {
            if (userCache) {
                model.getCallback().setHomeAd(adRes);
            }
        }
        //分类
        if (bean != null
                && bean.isSuccessful()
                && bean.getData() != null
                && ((bean.getData().getIconList() != null && bean.getData().getIconList().size() > 0)
                || (bean.getData().getCateList() != null && bean.getData().getCateList().size() > 0))) {

            // Course categories (item type 1) come first and icons (type 2) follow, all in one
            // list inside a single category section. The section appears when either list is
            // non-empty.
            List<List<RecommendItemBean>> icons = new ArrayList<>(1);
            List<RecommendItemBean> adList = new ArrayList<>();
            //课程类型
            List<CategoryAndIconListRes.DataBean.CateListBean> cates = bean.getData().getCateList();
            if (cates != null && cates.size() > 0) {
                for (CategoryAndIconListRes.DataBean.CateListBean cateBean : cates) {
                    RecommendItemBean item = new RecommendItemBean(
                            1,
                            cateBean.getSecondCategory(),
                            cateBean.getIsAll() == 1,
                            cateBean.getTitle(),
                            cateBean.getBigImage(),
                            cateBean.getTag());
                    adList.add(item);
                }
            }
            //icon
            List<CategoryAndIconListRes.DataBean.IconListBean> items = bean.getData().getIconList();
            if (items != null && items.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean iconBean : items) {
                    RecommendItemBean item = new RecommendItemBean(2,
                            iconBean.getUrl(), iconBean.getTitle(), iconBean.getPic(), iconBean.getTag());
                    adList.add(item);
                }
            }
            icons.add(adList);
            Pair<Integer, List<List<RecommendItemBean>>> categorySection = new Pair<>(HomeCourseModel.SECTION_TYPE_CATEGORY, icons);
            model.addSection(categorySection);

            if (userCache) {
                model.getCallback().setCategoryIconList(bean);
            }
        }
        //直播列表
        boolean hasLive = false;
        if (listRes != null && listRes.isSuccessful() && listRes.data != null && listRes.data.size() > 0) {
            hasLive = true;
        }
        if (hasLive) {
            // The whole live list is placed as one inner list of a single section.
            List<List<GoodsLiveDetailBean>> liveList = new ArrayList<>(1);
            liveList.add(listRes.data);
            Pair<Integer, List<List<GoodsLiveDetailBean>>> goodsLiveSection = new Pair<>(HomeCourseModel.SECTION_TYPE_GOODS_LIVE, liveList);
            model.addSection(goodsLiveSection);
            if (userCache) {
                model.getCallback().setLiveList(listRes);
            }

        }
        //增加个微推荐
        if (saleBean != null) {
            // The sale entry is shown whenever present but is not recorded into the cache record
            // here.
            ArrayList<ISaleBean> sales = new ArrayList<>();
            sales.add(saleBean);
            Pair<Integer, List<ISaleBean>> wechatSaleSection = new Pair<>(HomeCourseModel.SECTION_TYPE_WECHAT_SALE, sales);
            model.addSection(wechatSaleSection);
        }
        if (mostRes != null
                && mostRes.isSuccessful()
                && mostRes.data != null
                && mostRes.data.size() > 0) {
            Pair<Integer, List<GoodsGroupListBean>> goodsCardSection = new Pair<>(HomeCourseModel.SECTION_TYPE_GOODS_CARD, mostRes.data);
            model.addSection(goodsCardSection);
            if (userCache) {
                model.getCallback().setHotGroup(mostRes);
            }
        }
        //领券中心
        if (couponList != null
                && couponList.getCoupons() != null
                && couponList.getCoupons().size() >= 2) {
            // On the cache path couponList is null, so coupons appear only on the network path,
            // and only when there are at least two.
            List<GiftCouponList> couponLists = new ArrayList<>();
            couponLists.add(couponList);
            Pair<Integer, List<GiftCouponList>> couponSection = new Pair<>(HomeCourseModel.SECTION_TYPE_COUPON, couponLists);
            model.addSection(couponSection);
        }
        if (goodsBean != null
                && goodsBean.isSuccessful()
                && goodsBean.data != null
                && goodsBean.data.size() > 0) {
            Pair<Integer, List<GoodsGroupListBean>> mallTrailSection = new Pair<>(HomeCourseModel.SECTION_TYPE_MALL_TRAIL, goodsBean.data);
            model.addSection(mallTrailSection);
            if (userCache) {
                model.getCallback().setRecommendGroup(goodsBean);
            }
        }
        if (latestRes != null
                && latestRes.isSuccessful()
                && latestRes.data != null
                && latestRes.data.size() > 0) {
            // A placeholder section holding the single value 1 is placed directly before the
            // latest goods section, and only when that section exists.
            List<Integer> header = new ArrayList<>();
            header.add(1);
            Pair<Integer, List<Integer>> placeholderSection = new Pair(HomeCourseModel.SECTION_TYPE_PLACEHOLDER, header);
            model.addSection(placeholderSection);

            Pair<Integer, List<GoodsGroupListBean>> recommendGoodsSection = new Pair<>(HomeCourseModel.SECTION_TYPE_RECOMMEND_GOODS, latestRes.data);
            model.addSection(recommendGoodsSection);
            if (userCache) {
                model.getCallback().setNewGroup(latestRes);
            }
        }
        return model;
    }

    @Override
    public Observable<ActivityRes> loadActivity() {
        return api.getActivities();
    }

    @Override
    @WorkerThread
    public Observable<HomeCourseModel> loadCourseTabs(String userId, int limit,
                                                      int channel, String terminalPage) {
        // Passes cacheOnly true, so only the network result is returned and the disk cache is not
        // read.
        return loadHomeCourses(userId, limit, true, channel, terminalPage);
    }


    @NotNull
    protected Observable<ISaleBean> loadWechatSaleEntrance(int limit, int channel, String terminalPage) {
        // With no mall API, zip still gets its single null value.
        if (mallApi == null) {
            return Observable.just( null);
        }
        //获取个微二维码
        return Observable.<ISaleBean>create(subscriber -> {
            // execute() runs the request synchronously on the subscribing thread; loadSale in the
            // presenter subscribes on the io scheduler.
            String userId = ServiceLocator.getAccountService().getUserId();
            try {
                WechatSaleEntranceRes body = (WechatSaleEntranceRes) mallApi.fetchWechatSaleEntrance(userId,
                        4, terminalPage, 2,
                        channel, terminalPage, limit).execute().body();
                // On success, emits the inner WeChat code bean tagged with terminalPage. A
                // non-successful body becomes an ApiException, and a null body or null inner bean
                // throws and is caught below.
                if (body.isSuccessful() && body.getData() != null && body.getData().isSuccessful()) {
                    CrmSaleCodeBean data = body.getData().getMicroMarketingWechat();
                    data.setTerminalPage(terminalPage);
                    subscriber.onNext(data);
                } else {
                    subscriber.onError(new ApiException(body.getStatusCode(), body.getMessage()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                subscriber.onError(ex);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends ISaleBean>>() {
            @Override
            public Observable<? extends ISaleBean> call(Throwable throwable) {
                // Every failure, including the ApiException above, becomes a single null, so this
                // source never cancels the zip in loadHomeCourses.
                return Observable.just(null);
            }
        });
    }

}

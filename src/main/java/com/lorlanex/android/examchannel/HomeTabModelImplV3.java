/*
 * Loads the home page sections for an area. loadHomeCourses fetches the strategy list, turns a
 * failure into an empty StrategyRes and hands it to HomeDataLoader, which calls back into
 * buildHomeData. buildHomeData turns the raw responses into an ordered list of typed sections on a
 * new HomeCourseModel. When the data came from the network, it also copies the responses into the
 * model's callback so that HomeDataLoader can cache them. The mall API, disk cache and JSON
 * helpers that HomeDataLoader uses through this object are inherited.
 */
package com.lorlanex.android.examchannel;

import androidx.core.util.Pair;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.api2.ArticleApi;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.examchannel.mall.GiftCouponList;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.examchannel.mall.MallVideo;
import com.lorlanex.android.examchannel.mall.RecommendItemBean;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

public class HomeTabModelImplV3 extends HomeTabModelImplV2 {

    private static final String TAG = "HomeTabModelImplV3";

    /**
     * Package-private so that HomeDataLoader can read it directly for the video article request.
     */
    final ArticleApi articleApi;

    public HomeTabModelImplV3(IServerApi serverApi, SimpleDiskLruCache cache, ApiService2 apiService, ArticleApi articleApi, int zone) {
        super(serverApi, cache, apiService, zone);
        this.articleApi = articleApi;
    }

    /**
     * token is passed on as the loader's sid, zone as its tabId and liveTopId as its extra.
     * isRefresh becomes networkOnly, so a refresh skips the cache read.
     */
    @Override
    public Observable<HomeCourseModel> loadHomeCourses(String token, int areaId, boolean isRefresh, int zone, String liveTopId) {

        return getMallApi().getStrategyList(token, areaId).onErrorResumeNext(new Func1<Throwable, Observable<? extends StrategyRes>>() {
            @Override
            public Observable<? extends StrategyRes> call(Throwable throwable) {
                // The loader stores strategies only from a successful response with data.
                // Otherwise it reads what StrategyManager already holds for the area, and sends a
                // null id and a top of 1 where nothing is stored.
                StrategyRes strategyRes = new StrategyRes();
                return Observable.just(strategyRes);
            }
        }).flatMap(new HomeDataLoader(this, areaId, zone, liveTopId, token, isRefresh));
    }

    /**
     * Each response is used only when it is non-null, successful and holds data. Sections are
     * added in this order: banner, festival banners, category, video, live, WeChat sale, intention
     * goods, new goods, coupon, then placeholder and recommended goods. The coupon section is
     * added for any input, so the result always has at least one section.
     */
    @NotNull
    protected HomeCourseModel buildHomeData(NewBannerRes newBannerRes,
                                            CategoryAndIconListRes categoryAndTagResult,
                                            ISaleBean gotSaleBean,
                                            HomeAdRes homeAdRes,
                                            HomeLiveListRes homeLiveListRes,
                                            GoodsGroupRes intentionResult,
                                            GoodsGroupIdListRes newGoodsRes,
                                            RecommendListRes recommendListRes,
                                            GiftCouponList giftCouponList,
                                            List<MallVideo> mallVideoList,
                                            boolean fromNetwork) {
        HomeCourseModel homeCourseModel = new HomeCourseModel();
        if (fromNetwork) {
            // Only network models get a HomeData presenter, and every getCallback setter below
            // runs only in that case.
            homeCourseModel.setPresenter(new HomeData());
        }

        if (newBannerRes != null && newBannerRes.isSuccessful()) {
            if (newBannerRes.data != null && newBannerRes.data.size() > 0) {
                List<List<NewBanner>> sectionItems = new ArrayList<>(1);
                if (fromNetwork) {
                    // The copy is made before the padding below, so the cached banner list holds
                    // only the real items. Without it, a model rebuilt from the cache would be
                    // padded a second time.
                    NewBannerRes homeBannerRes = new NewBannerRes();
                    homeBannerRes.mStatus = newBannerRes.mStatus;

                    List<NewBanner> data = new ArrayList<>(newBannerRes.data.size());
                    data.addAll(newBannerRes.data);
                    homeBannerRes.data = data;
                    // Save the banner to callback.
                    homeCourseModel.getCallback().setBannerRes(homeBannerRes);
                }
                //头尾各插入一条数据，目的是无限轮播可以循环首尾轮播的效果
                int size = newBannerRes.data.size();
                // The list is padded in place for looping. For example, [A, B, C] becomes [C, A,
                // B, C, A]. A single banner is left as it is.
                if (size > 1) {
                    final NewBanner startFake = newBannerRes.data.get(0);
                    final NewBanner endFake = newBannerRes.data.get(size - 1);
                    newBannerRes.data.add(startFake);
                    newBannerRes.data.add(0, endFake);
                }
                sectionItems.add(newBannerRes.data);
                homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_BANNER, sectionItems));
            }
        }

        if (homeAdRes != null && homeAdRes.isSuccessful()) {
            if (homeAdRes.data != null && homeAdRes.data.size() > 0) {
                // Each ad whose adBannerType is 1 gets its own festival banner section, in
                // response order, and other ads are skipped. The whole response is still saved to
                // the callback.
                for (NewBanner banner : homeAdRes.data) {
                    if (banner.adBannerType == 1) {
                        List<NewBanner> sectionItems = new ArrayList<>(1);
                        sectionItems.add(banner);
                        homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_FESTIVAL_BANNER, sectionItems));
                    }
                }

                if (fromNetwork) {
                    // Save the HomeAd to callback.
                    homeCourseModel.getCallback().setHomeAd(homeAdRes);
                }
            }
        }

        // The section is added when either list has items. Category entries (kind 1) come before
        // icon entries (kind 2) in one list, and an isAll value of 1 becomes true.
        if (categoryAndTagResult != null && categoryAndTagResult.isSuccessful() && (categoryAndTagResult.getData() != null)
                && (
                (categoryAndTagResult.getData().getIconList() != null && categoryAndTagResult.getData().getIconList().size() > 0) ||
                        (categoryAndTagResult.getData().getCateList() != null && categoryAndTagResult.getData().getCateList().size() > 0)
        )) {
            List<List<RecommendItemBean>> sectionItems = new ArrayList<>(1);
            List<RecommendItemBean> recommendItemBeans = new ArrayList<>();
            List<CategoryAndIconListRes.DataBean.CateListBean> cateListBeanList = categoryAndTagResult.getData().getCateList();
            if (cateListBeanList != null && cateListBeanList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.CateListBean cateListBean : cateListBeanList) {
                    recommendItemBeans.add(new RecommendItemBean(1, cateListBean.getSecondCategory(), (cateListBean.getIsAll() == 1), cateListBean.getTitle(), cateListBean.getBigImage(), cateListBean.getTag()));
                }
            }

            List<CategoryAndIconListRes.DataBean.IconListBean> iconListBeanList = categoryAndTagResult.getData().getIconList();
            if (iconListBeanList != null && iconListBeanList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean tagListBean : iconListBeanList) {
                    recommendItemBeans.add(new RecommendItemBean(2, tagListBean.getUrl(), tagListBean.getTitle(), tagListBean.getPic(), tagListBean.getTag()));
                }
            }
            sectionItems.add(recommendItemBeans);
            homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_CATEGORY, sectionItems));

            if (fromNetwork) {
                // Save the category and tag list to callback.
                homeCourseModel.getCallback().setCategoryIconList(categoryAndTagResult);
            }
        }

        // 首页视频板块
        if (mallVideoList != null && mallVideoList.size() > 0) {
            // On the cache path, the saved items are passed back in here as mallVideoList.
            List<List<MallVideo>> sectionItems = new ArrayList<>(1);
            sectionItems.add(mallVideoList);
            homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_VIDEO_SECTION, sectionItems));
            if (fromNetwork) {
                // Save the video list to callback.
                homeCourseModel.getCallback().setItems(mallVideoList);
            }
        }

        List<GoodsLiveDetailBean> liveDetailBeanList = null;
        boolean hasLive = false;
        // hasLive stays false for a null or unsuccessful response, or for an empty or null list.
        if (homeLiveListRes != null && homeLiveListRes.isSuccessful()) {
            liveDetailBeanList = homeLiveListRes.data;
            hasLive = liveDetailBeanList != null && liveDetailBeanList.size() > 0;
        }

        if (hasLive) {
            // Add live.
            List<List<GoodsLiveDetailBean>> sectionItems = new ArrayList<>(1);
            sectionItems.add(homeLiveListRes.data);
            homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_GOODS_LIVE, sectionItems));
            if (fromNetwork) {
                // Save the live list to callback.
                homeCourseModel.getCallback().setLiveList(homeLiveListRes);
            }
        }

        // Any non-null bean gets a section. Unlike the sections above, this one and the ones after
        // it pass their item list directly, not wrapped in an outer list.
        if (gotSaleBean != null) {
            List<ISaleBean> iSaleBeanList = new ArrayList<>();
            iSaleBeanList.add(gotSaleBean);
            homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_WECHAT_SALE, iSaleBeanList));
        }

        if (intentionResult != null && intentionResult.isSuccessful()) {
            if (intentionResult.getData() != null) {
                if (intentionResult.getData() != null && intentionResult.getData().size() > 0) {
                    homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_MALL_TRAIL, intentionResult.getData()));
                }

                // The response is saved whenever its data is non-null, even when it is empty, so
                // the cache keeps an empty answer.
                if (fromNetwork) {
                    // Save the intention result to callback.
                    homeCourseModel.getCallback().setRecommendGroup(intentionResult);
                }
            }
        }

        if (newGoodsRes != null && newGoodsRes.isSuccessful()) {
            if (newGoodsRes.getData() != null) {
                if (newGoodsRes.getData() != null && newGoodsRes.getData().size() > 0) {
                    homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_GOODS_CARD, newGoodsRes.getData()));
                }

                // Like the intention goods, an empty but non-null list is still saved to the
                // callback.
                if (fromNetwork) {
                    // Save the new goods list to callback.
                    homeCourseModel.getCallback().setGroupIdList(newGoodsRes);
                }
            }
        }

        // One new GiftCouponList is added as the only item, whatever the inputs are.
        List<GiftCouponList> giftCouponListSectionItem = new ArrayList<>(1);
        giftCouponListSectionItem.add(new GiftCouponList());
        homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_COUPON, giftCouponListSectionItem));

        //官网推荐结果
        if (recommendListRes != null && recommendListRes.isSuccessful() && recommendListRes.getData() != null
                && recommendListRes.getData().size() > 0) {
            // The placeholder section, with the single item 1, comes right before the recommended
            // goods and is added only when there are recommendations.
            List<Integer> item = new ArrayList<>();
            item.add(1);
            homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_PLACEHOLDER, item));

            // Only id, type and name are copied from each recommendation into a new
            // MallRecommendItem.
            List<RecommendListRes.DataBean> recommends = new ArrayList<>(recommendListRes.getData().size());
            for (RecommendListRes.DataBean recommend : recommendListRes.getData()) {
                RecommendListRes.DataBean mallRecommendItem = new MallRecommendItem();
                mallRecommendItem.setId(recommend.getId());
                mallRecommendItem.setType(recommend.getType());
                mallRecommendItem.setName(recommend.getName());
                recommends.add(mallRecommendItem);
            }
            homeCourseModel.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_RECOMMEND_GOODS, recommends));

            if (fromNetwork) {
                // Save the recommend list to callback.
                homeCourseModel.getCallback().setRecommendList(recommendListRes);
            }
        }

        return homeCourseModel;
    }

}

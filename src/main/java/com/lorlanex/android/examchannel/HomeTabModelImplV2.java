/*
 * Home tab model that loads a page by first fetching the area's display strategies and then
 * handing them to CourseLoader, which makes the parallel section requests and handles caching.
 * buildHomeData turns the raw section responses into an ordered list of typed sections and, when
 * asked, collects those responses into a HomeData holder for the disk cache. serializeCache and
 * toJson produce the stored text, and recordRefreshTime patches one live course's subscribe flag
 * inside the stored live list.
 */
package com.lorlanex.android.examchannel;

import androidx.core.util.Pair;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.entity.NewBanner;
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
import com.google.gson.Gson;
import com.lorlanex.android.examchannel.mall.GiftCouponList;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.examchannel.mall.RecommendItemBean;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

public class HomeTabModelImplV2 extends HomeTabModelImpl {

    /**
     * Both keys are completed with an area id; because the number follows the main prefix
     * directly, no main key can equal a live key.
     */
    public static final String HOME_COURSE_KEY_PREFIX = "key_home_course_";
    public static final String HOME_COURSE_LIVE_KEY_PREFIX = "key_home_course_live_";

    private static final String TAG5 = "HomeTabModelImplV2";

    /**
     * Used as the key suffix in recordRefreshTime, while loads save under the area id, so an
     * update only finds the stored list when the two values are equal.
     */
    private final int tabId;

    public HomeTabModelImplV2(IServerApi api,
                              SimpleDiskLruCache diskCache,
                              ApiService2 mallApi,
                              int tabId) {
        super(api, diskCache, mallApi);
        this.tabId = tabId;
    }

    @Override
    public Observable<HomeCourseModel> loadHomeCourses(String passport, int areaId,
                                                       boolean isNeedLoadCacheData,
                                                       int userTypeTag, String userTypeTitle) {
        // A failed strategy request becomes an empty StrategyRes, so the loader still runs on
        // stored strategies or default values. isNeedLoadCacheData is passed as networkOnly, so
        // true skips the disk cache.
        return getMallApi().getStrategyList(passport, areaId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends StrategyRes>>() {
                    @Override
                    public Observable<? extends StrategyRes> call(Throwable throwable) {
                        return Observable.just(new StrategyRes());
                    }
                })
                .flatMap(new CourseLoader(
                        this,
                        areaId,
                        userTypeTag,
                        userTypeTitle,
                        passport,
                        isNeedLoadCacheData
                ));
    }

    /**
     * A null holder is stored as an empty string rather than the text null; toJson below follows
     * the same rule for the live list.
     */
    protected String serializeCache(HomeData data) {
        return data == null ? "" : new Gson().toJson(data);
    }

    protected String toJson(HomeLiveListRes liveListRes) {
        return liveListRes == null ? "" : new Gson().toJson(liveListRes);
    }

    /**
     * Creates a fresh model, checks each response and adds a section only for usable data, in a
     * fixed order: banner, festival ads, categories, live, wechat sale, goods groups, group ids,
     * coupon placeholder, recommendations. Null or unsuccessful inputs just leave their section
     * out. Most responses that pass their check are also copied into the holder when isAddToCache
     * is true.
     */
    @NotNull
    protected HomeCourseModel buildHomeData(NewBannerRes bannerRes,
                                            CategoryAndIconListRes cateAndIconListRes,
                                            ISaleBean saleBean,
                                            HomeAdRes homeAdRes,
                                            HomeLiveListRes liveListRes,
                                            GoodsGroupRes recommendGroup,
                                            GoodsGroupIdListRes groupIdList,
                                            RecommendListRes recommendListRes,
                                            GiftCouponList giftCouponList,
                                            boolean isAddToCache) {
        HomeCourseModel data = new HomeCourseModel();
        // Only remote loads pass true, so only they attach the holder that CourseLoader later
        // saves from.
        if (isAddToCache) {
            data.setPresenter(new HomeData());
        }

        // 轮播
        boolean isValidBanner = bannerRes != null
                && bannerRes.isSuccessful()
                && bannerRes.data != null
                && bannerRes.data.size() > 0;

        if (isValidBanner) {
            // The copy is taken before the padding below changes bannerRes.data, so the cache
            // holds the real banners without the wrap-around items.
            if (isAddToCache) {
                NewBannerRes bannerCacheRes = new NewBannerRes();
                bannerCacheRes.mStatus = bannerRes.mStatus;
                List<NewBanner> cacheBannerList = new ArrayList<>(bannerRes.data.size());
                cacheBannerList.addAll(bannerRes.data);
                bannerCacheRes.data = cacheBannerList;
                data.getCallback().setBannerRes(bannerCacheRes);
            }

            List<List<NewBanner>> bannerList = new ArrayList<>(1);
            // bannerList holds the same list object that the padding then modifies, so the section
            // sees the padded list.
            bannerList.add(bannerRes.data);
            // 首尾各补一项，用于循环轮播
            int bannerCount = bannerRes.data.size();
            // For banners [A, B, C] the list becomes [C, A, B, C, A]: the first is appended, then
            // the last is inserted at index 0. A single banner is left as is.
            if (bannerCount > 1) {
                NewBanner firstBanner = bannerRes.data.get(0);
                NewBanner lastBanner = bannerRes.data.get(bannerCount - 1);
                bannerRes.data.add(firstBanner);
                bannerRes.data.add(0, lastBanner);
            }
            data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_BANNER, bannerList));
        }

        // 广告
        boolean isValidAd = homeAdRes != null
                && homeAdRes.isSuccessful()
                && homeAdRes.data != null
                && homeAdRes.data.size() > 0;
        if (isValidAd) {
            // Each ad whose adBannerType is 1 becomes its own single-item section; other types add
            // nothing, yet the whole response is still cached.
            for (NewBanner bannerBean : homeAdRes.data) {
                if (bannerBean.adBannerType == 1) {
                    List<NewBanner> adList = new ArrayList<>(1);
                    adList.add(bannerBean);
                    data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_FESTIVAL_BANNER, adList));
                }
            }
            if (isAddToCache) {
                data.getCallback().setHomeAd(homeAdRes);
            }
        }

        // 分类和oper列表
        boolean isValidAppCate = cateAndIconListRes != null
                && cateAndIconListRes.isSuccessful()
                && cateAndIconListRes.getData() != null
                && ((cateAndIconListRes.getData().getIconList() != null
                && cateAndIconListRes.getData().getIconList().size() > 0)
                || (cateAndIconListRes.getData().getCateList() != null
                && cateAndIconListRes.getData().getCateList().size() > 0));
        // Valid when either the category list or the icon list is non-empty; both kinds go into
        // one combined list, categories as type 1 first and icons as type 2 after.
        if (isValidAppCate) {
            List<List<RecommendItemBean>> dataList = new ArrayList<>(1);
            List<RecommendItemBean> cateList = new ArrayList<>();

            // 各科分类
            List<CategoryAndIconListRes.DataBean.CateListBean> appCateList =
                    cateAndIconListRes.getData().getCateList();
            if (appCateList != null && appCateList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.CateListBean cate : appCateList) {
                    // An isAll value of 1 becomes true; any other value, such as 0, becomes false.
                    cateList.add(new RecommendItemBean(
                            1,
                            cate.getSecondCategory(),
                            cate.getIsAll() == 1,
                            cate.getTitle(),
                            cate.getBigImage(),
                            cate.getTag()
                    ));
                }
            }

            List<CategoryAndIconListRes.DataBean.IconListBean> iconList =
                    cateAndIconListRes.getData().getIconList();
            if (iconList != null && iconList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean iconBean : iconList) {
                    cateList.add(
                            new RecommendItemBean(
                                    2,
                                    iconBean.getUrl(),
                                    iconBean.getTitle(),
                                    iconBean.getPic(),
                                    iconBean.getTag()
                            )
                    );
                }
            }
            dataList.add(cateList);
            data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_CATEGORY, dataList));

            if (isAddToCache) {
                data.getCallback().setCategoryIconList(cateAndIconListRes);
            }
        }

        // 直播
        boolean isValidLive = liveListRes != null
                && liveListRes.isSuccessful()
                && liveListRes.data != null
                && liveListRes.data.size() > 0;
        if (isValidLive) {
            List<List<GoodsLiveDetailBean>> dataList = new ArrayList<>(1);
            // The live list itself becomes the section's single row.
            dataList.add(liveListRes.data);
            data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_GOODS_LIVE, dataList));

            if (isAddToCache) {
                data.getCallback().setLiveList(liveListRes);
            }
        }

        // 微信营销活动
        if (saleBean != null) {
            // Any non-null sale bean is shown as is, with no success check, and it is not put into
            // the cache holder.
            List<ISaleBean> saleList = new ArrayList<>();
            saleList.add(saleBean);
            data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_WECHAT_SALE, saleList));
        }

        // 福利驾到
        boolean isValidGoodsGroup = recommendGroup != null
                && recommendGroup.isSuccessful()
                && recommendGroup.getData() != null;
        if (isValidGoodsGroup) {
            // A successful response with an empty list adds no section but is still cached.
            if (recommendGroup.getData() != null && recommendGroup.getData().size() > 0) {
                data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_MALL_TRAIL, recommendGroup.getData()));
            }

            if (isAddToCache) {
                data.getCallback().setRecommendGroup(recommendGroup);
            }
        }

        boolean isValidGroupIdList = groupIdList != null
                && groupIdList.isSuccessful()
                && groupIdList.getData() != null;
        if (isValidGroupIdList) {
            // Same rule as the goods group: cached when successful with a non-null list, shown
            // only when the list has items.
            if (groupIdList.getData() != null && groupIdList.getData().size() > 0) {
                data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_GOODS_CARD, groupIdList.getData()));
            }

            if (isAddToCache) {
                data.getCallback().setGroupIdList(groupIdList);
            }
        }

        // 增加一个空的section占位，用来显示优惠券数据
        List<GiftCouponList> giftList = new ArrayList<>();
        // Added unconditionally with one empty GiftCouponList, so even a model with every other
        // section missing still has this one.
        giftList.add(new GiftCouponList());
        data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_COUPON, giftList));

        boolean isValidRecommends = recommendListRes != null
                && recommendListRes.isSuccessful()
                && recommendListRes.getData() != null
                && recommendListRes.getData().size() > 0;
        if (isValidRecommends) {
            // A placeholder section holding the single value 1 goes in front of the recommendation
            // items whenever there is at least one item.
            List<Integer> titleTitleList = new ArrayList<>();
            titleTitleList.add(1);
            data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_PLACEHOLDER, titleTitleList));

            List<MallRecommendItem> recommendItemList = new ArrayList<>(recommendListRes.getData().size());
            for (RecommendListRes.DataBean beanItem : recommendListRes.getData()) {
                // Only id, type and name are copied from each recommendation bean.
                MallRecommendItem item = new MallRecommendItem();
                item.setId(beanItem.getId());
                item.setType(beanItem.getType());
                item.setName(beanItem.getName());
                recommendItemList.add(item);
            }
            data.addSection(new Pair<>(HomeCourseModel.SECTION_TYPE_RECOMMEND_GOODS, recommendItemList));

            if (isAddToCache) {
                data.getCallback().setRecommendList(recommendListRes);
            }
        }

        return data;
    }

    /**
     * Reads the stored live list for tabId, sets isSubscribe on the first course whose id equals
     * courseId, and writes the list back only when such a course was found. For example, courseId
     * 42 with boolSubscribe 1 updates only the entry with id 42; an absent id leaves the cache
     * untouched.
     */
    @Override
    public void recordRefreshTime(long courseId, int boolSubscribe) {
        // 找到对应的直播点记录
        boolean isNeed = false;
        if (getDiskCache()
                .contains(HOME_COURSE_LIVE_KEY_PREFIX + tabId)) {

            Gson gson = new Gson();
            // Gson builds a separate object from the stored text, so the change persists only
            // through the putString below.
            HomeLiveListRes liveRes = gson.fromJson(
                    getDiskCache().getString(HOME_COURSE_LIVE_KEY_PREFIX + tabId),
                    HomeLiveListRes.class
            );
            List<GoodsLiveDetailBean> liveList = liveRes.data;

            if (liveList != null && liveList.size() > 0) {
                for (GoodsLiveDetailBean liveList1 : liveRes.data) {
                    // The break stops at the first match, so only one entry changes even if ids
                    // repeat.
                    if (liveList1.id == courseId) {
                        liveList1.isSubscribe = boolSubscribe;
                        isNeed = true;
                        break;
                    }
                }

                if (isNeed) {
                    getDiskCache().putString(HOME_COURSE_LIVE_KEY_PREFIX + tabId,
                            toJson(liveRes));
                }

            }
        }
    }
}

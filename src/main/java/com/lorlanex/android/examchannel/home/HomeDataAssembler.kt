/*
 * Builds the home tab's section list from the server responses, adding one Pair of section type
 * and item list per section to a HomeCourseModel in a fixed order. The order is: banner, festival
 * banners, categories and icons, live list, sale group, recommendations, goods cards, coupon, mall
 * trail. A response usually yields a section only when it is non-null, successful and has
 * non-empty data; the sale group only has to be non-null. When cache is true, the model gets a
 * HomeData presenter and each used response is also stored on homeCourseModel.callback for local
 * caching. The coupon section is always added.
 */
package com.lorlanex.android.examchannel.home

import androidx.core.util.Pair

import com.velrono.data.server.IServerApi
import com.velrono.data.server.api2.ApiService2
import com.velrono.data.server.entity.NewBanner
import com.velrono.data.server.mall.response.CategoryAndIconListRes
import com.velrono.data.server.mall.response.GoodsGroupIdListRes
import com.velrono.data.server.mall.response.RecommendListRes
import com.velrono.data.server.response.GoodsGroupRes
import com.velrono.data.server.response.HomeAdRes
import com.velrono.data.server.response.HomeLiveListRes
import com.velrono.data.server.response.NewBannerRes
import com.velrono.data.server.wechatsale.entity.ISaleBean
import com.lorlanex.android.examchannel.HomeCourseModel
import com.lorlanex.android.examchannel.HomeData
import com.lorlanex.android.examchannel.HomeTabModelImplV2
import com.lorlanex.android.examchannel.mall.GiftCouponList
import com.lorlanex.android.examchannel.mall.MallRecommendItem
import com.lorlanex.android.examchannel.mall.RecommendItemBean
import com.lorlanex.android.platform.cache.SimpleDiskLruCache

/**
 * desc   : 组装 Model 数据
 */
class HomeDataAssembler(
    api: IServerApi?, cache: SimpleDiskLruCache?,
    apiService: ApiService2?, tabId: Int
) : HomeTabModelImplV2(
    api,
    cache,
    apiService,
    tabId
) {

    override fun buildHomeData(
        bannerRes: NewBannerRes?,
        categoryRes: CategoryAndIconListRes?,
        groupRes: ISaleBean?,
        adListRes: HomeAdRes?,
        liveRes: HomeLiveListRes?,
        goodsGroupRes: GoodsGroupRes?,
        goodsGroupList: GoodsGroupIdListRes?,
        recommendListRes: RecommendListRes?,
        giftCouponList: GiftCouponList?,
        cache: Boolean
    ): HomeCourseModel {
        // A presenter is attached only when caching; the cache writes below all go through
        // homeCourseModel.callback.
        val homeCourseModel = HomeCourseModel()
        if (cache) {
            homeCourseModel.setPresenter(HomeData())
        }

        // Banner
        if (bannerRes != null && bannerRes.isSuccessful) {
            if (bannerRes.data != null && bannerRes.data.size > 0) {
                if (cache) { // 缓存到本地
                    // The cached copy gets its own new list, filled before the wrap-around padding
                    // below, so the cached banners do not contain the extra first and last items.
                    val newBannerResCache = NewBannerRes()
                    newBannerResCache.mStatus = bannerRes.mStatus
                    val banners: MutableList<NewBanner> = ArrayList(bannerRes.data.size)
                    banners.addAll(bannerRes.data)
                    newBannerResCache.data = banners

                    val cacheBean = homeCourseModel.callback
                    cacheBean.bannerRes = newBannerResCache
                }

                // The section's list holds a single element, which is the whole banner list.
                val bannerPair: Pair<Int, List<*>?> = Pair(HomeCourseModel.SECTION_TYPE_BANNER, ArrayList<Any?>(1).apply {
                    // 首尾各补一张，用于循环轮播
                    var size: Int = bannerRes.data.size
                    // With more than one banner, the list is padded for looping, so [A,B,C]
                    // becomes [C,A,B,C,A]. This changes bannerRes.data in place, so passing the
                    // same response again pads it again. A single banner is left as it is.
                    if (size > 1) {
                        val firstBanner: NewBanner = bannerRes.data.get(0)
                        val lastBanner: NewBanner = bannerRes.data.get(size - 1)
                        bannerRes.data.add(firstBanner)
                        bannerRes.data.add(0, lastBanner)
                    }

                    add(bannerRes.data)
                })
                homeCourseModel.addSection(bannerPair)
            }
        }

        // 新版Banner
        if (adListRes != null && adListRes.isSuccessful) {
            if (adListRes.data != null && adListRes.data.size > 0) {
                for (adBean in adListRes.data) {
                    // Only ads with adBannerType 1 become sections, one festival-banner section
                    // per ad in list order. The whole response is cached no matter what types it
                    // holds.
                    if (adBean.adBannerType == 1) {
                        val adBannerPair: Pair<Int, List<*>?> = Pair(HomeCourseModel.SECTION_TYPE_FESTIVAL_BANNER, ArrayList<Any?>(1).apply {
                            add(adBean)
                        })
                        homeCourseModel.addSection(adBannerPair)
                    }
                }

                if (cache) { // 缓存到本地
                    val cacheBean = homeCourseModel.callback
                    cacheBean.homeAd = adListRes
                }
            }
        }

        if (categoryRes != null && categoryRes.isSuccessful && categoryRes.data != null) {
            val hasIcons = (categoryRes.data?.iconList != null && categoryRes.data?.iconList!!.size > 0)
            val hasCates = (categoryRes.data?.cateList != null && categoryRes.data?.cateList!!.size > 0)
            // One section is built when either the category list or the icon list is non-empty.
            if (hasIcons || hasCates) {
                // The section's single element is one combined list, with category entries first
                // and icon entries after them.
                val categoryIconListPair: Pair<Int, List<*>?> = Pair(HomeCourseModel.SECTION_TYPE_CATEGORY, ArrayList<Any?>(1).apply {
                    val list: MutableList<Any?> = ArrayList()
                    val cateListBeans = categoryRes.data?.cateList
                    if (cateListBeans != null && cateListBeans.size > 0) {
                        for (cateListBean in cateListBeans) {
                            // Category entries use 1 as the first RecommendItemBean argument, and
                            // icon entries below use 2 with a different constructor.
                            val id = cateListBean.secondCategory.toInt()
                            val isAll = cateListBean.isAll == 1
                            val bigImage = cateListBean.bigImage
                            val title = cateListBean.title
                            val tag = cateListBean.tag
                            list.add(
                                RecommendItemBean(
                                    1,
                                    id,
                                    isAll,
                                    title,
                                    bigImage,
                                    tag
                                )
                            )
                        }
                    }
                    val iconListBeans = categoryRes.data?.iconList
                    if (iconListBeans != null && iconListBeans.size > 0) {
                        for (icon in iconListBeans) {
                            val title = icon.title
                            val pic = icon.pic
                            val tag = icon.tag
                            list.add(
                                RecommendItemBean(
                                    2,
                                    icon.url,
                                    title,
                                    pic,
                                    tag
                                )
                            )
                        }
                    }
                    add(list)
                })
                homeCourseModel.addSection(categoryIconListPair)

                if (cache) { // 缓存到本地
                    val cacheBean = homeCourseModel.callback
                    cacheBean.categoryIconList = categoryRes
                }
            }
        }

        // 直播列表
        val liveData = liveRes?.data
        // Like the banner section, this section wraps the live list as the single element of its
        // own list.
        if (liveRes != null && liveRes.isSuccessful && liveData != null && liveData.size > 0) {
            val liveListPair: Pair<Int, List<*>?> = Pair(HomeCourseModel.SECTION_TYPE_GOODS_LIVE, ArrayList<Any?>(1).apply {
                add(liveRes.data)
            })
            homeCourseModel.addSection(liveListPair)

            if (cache) { // 缓存到本地
                val cacheBean = homeCourseModel.callback
                cacheBean.liveList = liveRes
            }
        }

        // The sale group needs no success or emptiness check, and it is never written to the
        // cache.
        if (groupRes != null) {
            val groupBuyPair: Pair<Int, List<*>?> = Pair(HomeCourseModel.SECTION_TYPE_WECHAT_SALE, ArrayList<Any?>().apply {
                add(groupRes)
            })
            homeCourseModel.addSection(groupBuyPair)
        }



        // 为你推荐
        if (recommendListRes != null && recommendListRes.isSuccessful) {
            if (recommendListRes.data != null && recommendListRes.data.size > 0) {
                // This item is appended to a copy of the response's list. The cached
                // recommendList therefore does not contain it, and each call appends it once.
                val bean = RecommendListRes.DataBean()
                bean.id = 35244
                bean.type = 6
                val recommendData = ArrayList(recommendListRes.data)
                recommendData.add(bean)
                // Each entry becomes a MallRecommendItem that copies only id, type and name; the
                // appended entry has no name set. Three server items give four section items.
                val dataList: MutableList<Any> = ArrayList(recommendData.size)
                for (e in recommendData) {
                    val itemBean = MallRecommendItem()
                    itemBean.id = e.id
                    itemBean.type = e.type
                    itemBean.name = e.name
                    dataList.add(itemBean)
                }
                // The converted list becomes the section list directly and is not wrapped in a
                // one-element list.
                val interestingPair: Pair<Int, List<*>?> = Pair(HomeCourseModel.SECTION_TYPE_RECOMMEND_GOODS, dataList)
                homeCourseModel.addSection(interestingPair)

                if (cache) { // 缓存到本地
                    val cacheBean = homeCourseModel.callback
                    cacheBean.recommendList = recommendListRes
                }
            }
        }

        // 根据分组信息显示小分组
        if (goodsGroupList != null && goodsGroupList.isSuccessful && goodsGroupList.data != null) {
            if (goodsGroupList.data != null && goodsGroupList.data.size > 0) {
                // The response's data list becomes the section list directly.
                val data = Pair(
                    HomeCourseModel.SECTION_TYPE_GOODS_CARD,
                    goodsGroupList.data as List<*>
                )
                homeCourseModel.addSection(data)
            }
            // The response is cached whenever it succeeded with non-null data, even if that data
            // is empty, which differs from the earlier sections.
            if (cache) { // 缓存到本地
                val cacheBean = homeCourseModel.callback
                cacheBean.groupIdList = goodsGroupList
            }
        }

        //礼券
        val giftCouponListPair: Pair<Int, List<*>?> = Pair(HomeCourseModel.SECTION_TYPE_COUPON, ArrayList<Any?>().apply {
            add(GiftCouponList())
        })
        homeCourseModel.addSection(giftCouponListPair)

        // 精品推荐
        if (goodsGroupRes != null && goodsGroupRes.isSuccessful && goodsGroupRes.data != null) {
            // This section follows the same rules as the goods cards: the data list is used
            // directly, and caching happens even when the list is empty.
            if (goodsGroupRes.data != null && goodsGroupRes.data.size > 0) {
                val list = Pair(
                    HomeCourseModel.SECTION_TYPE_MALL_TRAIL,
                    goodsGroupRes.data as List<*>
                )
                homeCourseModel.addSection(list)
            }
            if (cache) { // 缓存到本地
                val cacheBean = homeCourseModel.callback
                cacheBean.recommendGroup = goodsGroupRes
            }
        }

        // Sections appear in the order they were added above.
        return homeCourseModel
    }
}

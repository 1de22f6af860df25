/*
 * Holds the separate home-screen API responses in one object: ad, category icons,
 * new/hot/recommended goods groups, banner, live list, sale bean, several id lists, a recommend
 * list and mall videos. Each field is set and read through plain accessors with no validation, so
 * any of them may be null. hasData counts only some of these fields as content.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.LongArrayRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.google.gson.annotations.Expose;
import com.lorlanex.android.examchannel.mall.MallVideo;

import java.util.List;

public class HomeData {
    private HomeAdRes homeAd;
    private CategoryAndIconListRes categoryIconList;
    private GoodsGroupRes newGroup;
    private GoodsGroupRes hotGroup;
    private GoodsGroupRes recommendGroup;
    private NewBannerRes bannerRes;
    @Expose(deserialize = false, serialize = false)
    private HomeLiveListRes liveList;
    private ISaleBean saleBean;
    private LongArrayRes sectionIds;
    private RecommendListRes recommendList;
    private LongArrayRes recentIds;
    private LongArrayRes courseIds;
    private GoodsGroupIdListRes groupIdList;
    private List<MallVideo> items;

    /**
     * True once any of the banner, category icons, ad, live list, the three goods groups or the
     * sale bean is set. The id lists, recommend list and items do not count, so an object holding
     * only those reports false.
     */
    public boolean hasData() {
        return bannerRes != null || categoryIconList != null || homeAd != null || liveList != null || recommendGroup != null
                || hotGroup != null || newGroup != null || saleBean != null;
    }

    public void setNewGroup(GoodsGroupRes newGroup) {
        this.newGroup = newGroup;
    }

    public void setRecommendGroup(GoodsGroupRes recommendGroup) {
        this.recommendGroup = recommendGroup;
    }

    public GoodsGroupRes getHotGroup() {
        return hotGroup;
    }

    public GoodsGroupIdListRes getGroupIdList() {
        return groupIdList;
    }

    public HomeAdRes getHomeAd() {
        return homeAd;
    }

    public HomeLiveListRes getLiveList() {
        return liveList;
    }

    public ISaleBean getSaleBean() {
        return saleBean;
    }

    public List<MallVideo> getItems() {
        return items;
    }

    public NewBannerRes getBannerRes() {
        return bannerRes;
    }

    public LongArrayRes getRecentIds() {
        return recentIds;
    }

    public GoodsGroupRes getNewGroup() {
        return newGroup;
    }

    public RecommendListRes getRecommendList() {
        return recommendList;
    }

    public LongArrayRes getSectionIds() {
        return sectionIds;
    }

    public GoodsGroupRes getRecommendGroup() {
        return recommendGroup;
    }

    public void setBannerRes(NewBannerRes bannerRes) {
        this.bannerRes = bannerRes;
    }

    public CategoryAndIconListRes getCategoryIconList() {
        return categoryIconList;
    }

    public void setSectionIds(LongArrayRes sectionIds) {
        this.sectionIds = sectionIds;
    }

    public void setHomeAd(HomeAdRes homeAd) {
        this.homeAd = homeAd;
    }

    public void setRecentIds(LongArrayRes recentIds) {
        this.recentIds = recentIds;
    }

    public void setLiveList(HomeLiveListRes liveList) {
        this.liveList = liveList;
    }

    public void setHotGroup(GoodsGroupRes hotGroup) {
        this.hotGroup = hotGroup;
    }

    public void setCategoryIconList(CategoryAndIconListRes categoryIconList) {
        this.categoryIconList = categoryIconList;
    }

    public LongArrayRes getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(LongArrayRes courseIds) {
        this.courseIds = courseIds;
    }

    public void setRecommendList(RecommendListRes recommendList) {
        this.recommendList = recommendList;
    }

    public void setGroupIdList(GoodsGroupIdListRes groupIdList) {
        this.groupIdList = groupIdList;
    }

    public void setSaleBean(ISaleBean saleBean) {
        this.saleBean = saleBean;
    }

    public void setItems(List<MallVideo> items) {
        this.items = items;
    }
}

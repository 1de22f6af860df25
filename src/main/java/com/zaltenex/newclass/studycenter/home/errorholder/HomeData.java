/*
 * Plain mutable holder for the pieces of one home-screen load: title and subtitle text, a banner,
 * a GoodsState header, recent lives, second-level categories, and two paging counters. It has no
 * logic: each getter returns exactly the reference its setter last stored. The lists are therefore
 * shared, not copied, and a caller that changes a list also changes what this holder returns.
 * Object fields start null and the two ints start at 0 until they are set.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.velrono.data.server.entity.RecentLive;
import com.velrono.data.server.sc.entity.UserBuyGoodsSecondCategory;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.studycenter.home.sale.GoodsState;

import java.util.List;

public class HomeData {

    private String title;
    private String subtitle;
    private NewBannerBean banner;
    private GoodsState header;
    private List<RecentLive> recentLives;
    private List<UserBuyGoodsSecondCategory> secondCategories;
    /**
     * Defaults to 0 until setTotal is called; nothing here checks it against the sizes of the
     * lists.
     */
    private int total;
    /**
     * Also 0 by default; setPageIndex stores any int without a range check.
     */
    private int pageIndex;

    public NewBannerBean getBanner() {
        return banner;
    }

    public void setSecondCategories(List<UserBuyGoodsSecondCategory> secondCategories) {
        this.secondCategories = secondCategories;
    }

    public int getTotal() {
        return total;
    }

    public List<RecentLive> getRecentLives() {
        return recentLives;
    }

    public GoodsState getHeader() {
        return header;
    }

    public List<UserBuyGoodsSecondCategory> getSecondCategories() {
        return secondCategories;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBanner(NewBannerBean banner) {
        this.banner = banner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setRecentLives(List<RecentLive> recentLives) {
        this.recentLives = recentLives;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setHeader(GoodsState header) {
        this.header = header;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

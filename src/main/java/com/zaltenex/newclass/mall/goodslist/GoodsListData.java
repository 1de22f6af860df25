/*
 * Mutable holder for one goods-list page that pairs its banner list with its goods group list.
 * Both fields stay null until set, and the getters return the stored list references rather than
 * copies.
 */
package com.zaltenex.newclass.mall.goodslist;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;

import java.util.List;

public class GoodsListData {

    private List<NewBanner> bannerList;
    private List<GoodsGroupListBean> goodsList;

    public List<NewBanner> getBannerList() {
        return bannerList;
    }

    public List<GoodsGroupListBean> getGoodsList() {
        return goodsList;
    }

    public void setBannerList(List<NewBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setGoodsList(List<GoodsGroupListBean> goodsList) {
        this.goodsList = goodsList;
    }
}

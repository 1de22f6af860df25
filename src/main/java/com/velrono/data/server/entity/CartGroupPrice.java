/*
 * Holds a cart group's price result: the price and freight beans from CartGroupInfo, realNun,
 * balance use, book info and gift lists, read through public fields or two getters.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class CartGroupPrice implements Serializable {
    public CartGroupInfo.CartInfoBean.PricesBean mPricesBean;
    public CartGroupInfo.FreightInfoBean freightInfo;
    public int realNun;
    public int useBalance;
    public List<String> bookInfo;
    private String booksDeliverTips;
    public List<String> goodsGiftPairsList;
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> activityGiftGoodsList;

    public String getBooksDeliverTips() {
        return booksDeliverTips;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this object.
     */
    public List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> getActivityGiftGoodsList() {
        return activityGiftGoodsList;
    }
}

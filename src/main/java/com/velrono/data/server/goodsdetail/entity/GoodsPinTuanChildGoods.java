/*
 * A child goods of the offer, given by its id and its pinTuanPrice as a double.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

public class GoodsPinTuanChildGoods implements Serializable {
    private long goodsId;
    private double pinTuanPrice;

    public long getGoodsId() {
        return goodsId;
    }

    public double getPinTuanPrice() {
        return pinTuanPrice;
    }
}

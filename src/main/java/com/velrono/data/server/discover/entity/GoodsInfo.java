/*
 * Holds a single goods id, readable and writable, which is 0 until set.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    private long goodsId;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getGoodsId() {
        return goodsId;
    }
}

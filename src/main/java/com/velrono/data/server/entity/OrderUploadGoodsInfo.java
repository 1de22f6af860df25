/*
 * Write-only Serializable record of one goods line sent with an order: relation type, goods id,
 * long parent goods id and coupon goods setting id. There are setters but no getters, so the
 * values are read only by serializing the object.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class OrderUploadGoodsInfo implements Serializable {
    private int relaType;
    private int goodsId;
    private long parentGoodsId;
    private int couponGoodsSettingId;

    public void setRelaType(int relaType) {
        this.relaType = relaType;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setParentGoodsId(long parentGoodsId) {
        this.parentGoodsId = parentGoodsId;
    }

    public void setCouponGoodsSettingId(int couponGoodsSettingId) {
        this.couponGoodsSettingId = couponGoodsSettingId;
    }
}

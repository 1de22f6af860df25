package com.zaltenex.newclass.order.delivery.model;

import com.velrono.data.server.entity.BaseUserBuyDelivery;
import com.velrono.data.server.entity.UserBuyDelivery;

/**
 * A goods row of a delivery's detail: one goods of the parcel (delivery), or the delivery's own
 * goods when it holds only one.
 */
public class GoodsItem {
    private BaseUserBuyDelivery delivery;
    private UserBuyDelivery deliveryInfo;
    private boolean single;
    private boolean first;

    public BaseUserBuyDelivery getDelivery() {
        return delivery;
    }

    public void setDelivery(BaseUserBuyDelivery delivery) {
        this.delivery = delivery;
    }

    public UserBuyDelivery getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(UserBuyDelivery deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /** The goods name the row shows. */
    public String getName() {
        return delivery != null ? delivery.getObjName() : deliveryInfo.getDealobjName();
    }
}

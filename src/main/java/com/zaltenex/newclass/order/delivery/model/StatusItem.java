package com.zaltenex.newclass.order.delivery.model;

import com.velrono.data.server.entity.UserBuyDelivery;

/** The state row of a delivery's detail: its state, courier and tracking number. */
public class StatusItem {
    private UserBuyDelivery deliveryInfo;

    public UserBuyDelivery getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(UserBuyDelivery deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }
}

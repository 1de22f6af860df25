/*
 * Serializable read-only delivery record: object name, status text and code, delivery type and
 * number, category name, the latest BuyOrderDeliveryNo100 entry, and BaseUserBuyDelivery items
 * that share the delivery number. All fields are private with getters only, so nothing in the
 * class sets them, and unset objects and lists stay null.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class UserBuyDelivery implements Serializable {
    private String dealobjName;
    private String statusDescription;
    private String deliveryTypeName;
    private String deliveryNo;
    private int status;
    private BuyOrderDeliveryNo100 lastBuyOrderDeliveryNo100;
    private boolean onlyOneGoods;
    private List<BaseUserBuyDelivery> sameDeliveryNoList;
    private String secondCategoryName;

    public String getDealobjName() {
        return dealobjName;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public int getStatus() {
        return status;
    }

    public BuyOrderDeliveryNo100 getLastBuyOrderDeliveryNo100() {
        return lastBuyOrderDeliveryNo100;
    }

    public boolean isOnlyOneGoods() {
        return onlyOneGoods;
    }

    public List<BaseUserBuyDelivery> getSameDeliveryNoList() {
        return sameDeliveryNoList;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }
}

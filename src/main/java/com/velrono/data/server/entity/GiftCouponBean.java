/*
 * Describes a gift coupon by its value text, an int credit and a description.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class GiftCouponBean implements Serializable {
    public String couponValue;
    public int credit;
    public String description;
}

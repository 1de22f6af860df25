/*
 * Serializable coupon list: a total count and the coupons as UserCouponBean entries.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class TypeUserCouponBeanList implements Serializable {
    public int total;
    public List<UserCouponBean> couponInsts;
}

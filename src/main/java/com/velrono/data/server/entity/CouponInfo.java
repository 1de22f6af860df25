/*
 * Wraps a coupon rule condition with a type code and a thirdCoupon flag that is readable only
 * through isThirdCoupon.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class CouponInfo implements Serializable {
    public com.velrono.data.server.coupon.entity.CouponRuleCondition couponRuleCondition;
    public int type;
    private boolean thirdCoupon;

    public boolean isThirdCoupon() {
        return thirdCoupon;
    }
}

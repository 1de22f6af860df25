/*
 * Pairs a condition string with a float value. Unlike CouponDetail it has setters for both fields,
 * so callers can build or change one as well as read it.
 */
package com.velrono.data.server.coupon.entity;

import java.io.Serializable;

public class CouponRuleCondition implements Serializable {
    private String cond_value1;
    private float value;

    public String getCond_value1() {
        return cond_value1;
    }

    public float getValue() {
        return value;
    }

    public void setCond_value1(String cond_value1) {
        this.cond_value1 = cond_value1;
    }

    public void setValue(float value) {
        this.value = value;
    }
}

/*
 * Declares no data field of its own and only nests DataBean, a read-only coupon with a condition
 * string, an int value and a long coupon id.
 */
package com.velrono.data.server.newgift.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class GiftCouponRes extends BaseRes {
    public static class DataBean implements Serializable {
        private String conditionValue;
        private int value;
        private long couponId;

        public String getConditionValue() {
            return conditionValue;
        }

        public int getValue() {
            return value;
        }

        public long getCouponId() {
            return couponId;
        }
    }
}

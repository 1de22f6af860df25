/*
 * Wraps one CouponDetail in the data field of a BaseRes reply; getData returns null until data is
 * filled.
 */
package com.velrono.data.server.coupon;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.coupon.entity.CouponDetail;

public class CouponDetailRes extends BaseRes {
    private CouponDetail data;

    public CouponDetail getData() {
        return data;
    }
}

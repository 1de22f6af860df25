/*
 * Extends BaseRes with a data field holding a list of CouponDetail; getData returns that stored
 * list itself, not a copy.
 */
package com.velrono.data.server.coupon;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.coupon.entity.CouponDetail;

import java.util.List;

public class CouponListRes extends BaseRes {
    private List<CouponDetail> data;

    public List<CouponDetail> getData() {
        return data;
    }
}

/*
 * Response carrying one GiftCouponBean in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GiftCouponBean;

public class GiftCouponBeanRes extends BaseRes {
    public GiftCouponBean data;
}

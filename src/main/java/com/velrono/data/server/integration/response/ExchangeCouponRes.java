package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class ExchangeCouponRes extends BaseRes {
    /** The id of the coupon the exchange gave the user. */
    public long data;
}

package com.velrono.data.server.coupon;

import com.lorlanex.android.platform.server.BaseRes;

public class CouponListRes extends BaseRes {
}

package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsAllScheduleRes extends BaseRes {
}

/*
 * An answer carrying one offer and its child goods in data.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsPintuanChildGoodsRes extends BaseRes {
    public com.velrono.data.server.goodsdetail.entity.GoodsPinTuanInfo data;
}

/*
 * An answer carrying the grouped purchase lists of an offer, read through getData.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsPintuanGroupRes extends BaseRes {
    private com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo data;

    public com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo getData() {
        return data;
    }
}

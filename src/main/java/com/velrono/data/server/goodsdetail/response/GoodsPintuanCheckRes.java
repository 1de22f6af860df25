/*
 * An answer carrying one check result in a private data field, read through getData.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;

public class GoodsPintuanCheckRes extends BaseRes {
    private GoodsPintuanCheckInfo data;

    public GoodsPintuanCheckInfo getData() {
        return data;
    }
}

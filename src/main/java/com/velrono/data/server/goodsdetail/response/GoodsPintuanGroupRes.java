package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsPintuanGroupRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

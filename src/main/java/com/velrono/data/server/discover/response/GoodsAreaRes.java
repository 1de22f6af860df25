package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsAreaRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;

public class PayDiscountActivityRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

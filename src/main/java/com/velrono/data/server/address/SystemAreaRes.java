package com.velrono.data.server.address;

import com.lorlanex.android.platform.server.BaseRes;

public class SystemAreaRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCDiscussBoardListRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

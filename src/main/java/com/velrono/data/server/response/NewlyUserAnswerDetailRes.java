package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class NewlyUserAnswerDetailRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

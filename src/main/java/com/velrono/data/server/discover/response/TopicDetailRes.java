package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;

public class TopicDetailRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

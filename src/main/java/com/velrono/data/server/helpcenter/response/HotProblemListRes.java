package com.velrono.data.server.helpcenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class HotProblemListRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}

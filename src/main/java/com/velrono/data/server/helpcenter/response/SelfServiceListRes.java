package com.velrono.data.server.helpcenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class SelfServiceListRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

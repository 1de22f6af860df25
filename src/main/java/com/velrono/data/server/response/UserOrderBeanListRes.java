package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class UserOrderBeanListRes extends BaseRes {
    public List<String> data;
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}

package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CategoryAndIconListRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
    }

    public static class DataBean implements Serializable {
    }
}

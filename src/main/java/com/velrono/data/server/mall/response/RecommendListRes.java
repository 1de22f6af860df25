package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class RecommendListRes extends BaseRes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private long id;

        public long getId() {
            return id;
        }
    }
}

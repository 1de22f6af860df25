package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class ApplyRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String applyData;

        public String getApplyData() {
            return applyData;
        }
    }
}

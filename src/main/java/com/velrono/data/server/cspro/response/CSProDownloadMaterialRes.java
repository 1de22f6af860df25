package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CSProDownloadMaterialRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    public static class Details implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

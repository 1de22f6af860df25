package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class SCFileResourceRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String downloadUrl;
        private String name;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getName() {
            return name;
        }
    }
}

package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CountDownRes extends BaseRes {
    public static class CountDownDataBean implements Serializable {
        private String url;
        private int countDown;
        private int csCategoryId;

        public String getUrl() {
            return url;
        }

        public int getCountDown() {
            return countDown;
        }

        public int getCsCategoryId() {
            return csCategoryId;
        }
    }
}

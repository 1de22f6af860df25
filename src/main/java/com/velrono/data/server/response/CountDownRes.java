/*
 * Response whose data holds a URL, a countdown and a category id, read only through getters. The
 * countdown is a boxed Integer, so it can be null, and unboxing it into an int without a check
 * throws.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CountDownRes extends BaseRes {
    private CountDownDataBean data;

    public CountDownDataBean getData() {
        return data;
    }

    public static class CountDownDataBean implements Serializable {
        private String url;
        private Integer countDown;
        private int csCategoryId;

        public String getUrl() {
            return url;
        }

        public Integer getCountDown() {
            return countDown;
        }

        public int getCsCategoryId() {
            return csCategoryId;
        }
    }
}

/*
 * Reply that opens a part upload; its nested Data holds an upload id and a URL, both read through
 * getters only. Data stays null unless the reply fills it.
 */
package com.velrono.data.server.upload;

import com.lorlanex.android.platform.server.BaseRes;

import java.io.Serializable;

public class UploadPartInitRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String uploadId;
        private String url;

        public String getUploadId() {
            return uploadId;
        }

        public String getUrl() {
            return url;
        }
    }
}

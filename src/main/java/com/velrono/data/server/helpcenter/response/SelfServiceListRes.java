/*
 * An answer listing self-service entries, each with a picture, a title and a url. The url is
 * private and read through getUrl, while pic and title are public.
 */
package com.velrono.data.server.helpcenter.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.io.Serializable;
import java.util.List;

public class SelfServiceListRes extends BaseRes {

    private List<Data> data;

    public SelfServiceListRes() {
    }

    public SelfServiceListRes(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String url;
        public String pic;
        public String title;

        public String getUrl() {
            return url;
        }
    }
}

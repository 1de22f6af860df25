package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class HomePageActivityRes extends BaseRes {

    /** The activity popup; null when there is none to show. */
    public Banner data;

    public static class Banner implements java.io.Serializable {
        public String pic;
        /** 0 a link, 1 a goods detail (url holds its id), 2 a goods list (url holds its category id). */
        public int direct_type;
        public String url;
    }
}

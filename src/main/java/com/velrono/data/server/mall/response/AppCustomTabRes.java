package com.velrono.data.server.mall.response;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

import java.io.Serializable;
import java.util.List;

public class AppCustomTabRes extends BaseRes {

    /** The custom tabs of the mall home; directType 0 is an activity page, 1 the live channel. */
    @SerializedName("data")
    public List<CustomTab> dataBean;

    public static class CustomTab implements Serializable {
        public int id;
        public String title;
        public String pic;
        public String url;
        public int directType;
        /** The tab's place, counted from 1. */
        public int sort;
    }
}

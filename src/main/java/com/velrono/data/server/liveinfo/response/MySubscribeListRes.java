/*
 * Has the same two-level shape as the category live list: live details sit in data.list, so data
 * needs a null check first.
 */
package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import java.io.Serializable;
import java.util.List;

public class MySubscribeListRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public List<GoodsLiveDetailBean> list;
    }
}

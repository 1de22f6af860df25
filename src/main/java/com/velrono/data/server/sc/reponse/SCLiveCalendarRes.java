package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCLiveCalendarRes extends BaseRes {
    /** The lives of each day ("yyyy-MM-dd") asked for. */
    private java.util.Map<String, java.util.List<com.velrono.data.server.entity.RecentLive>> data;

    public java.util.Map<String, java.util.List<com.velrono.data.server.entity.RecentLive>> getData() {
        return data;
    }
}

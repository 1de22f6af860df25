package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProStudyReportWeekRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

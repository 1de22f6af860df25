package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CourseScheduleStageRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}

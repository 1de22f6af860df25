package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class CourseScheduleStageGroupListRes extends BaseRes {
    private int code;
    private List<String> data;

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }
}

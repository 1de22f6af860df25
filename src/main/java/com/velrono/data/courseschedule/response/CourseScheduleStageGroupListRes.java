/*
 * Response type carrying a list of StageGroupInfo, each holding its stages. It declares its own
 * private code field, which setCode writes.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import java.util.List;

public class CourseScheduleStageGroupListRes extends BaseRes {
    private int code;
    private List<StageGroupInfo> data;

    public void setCode(int code) {
        this.code = code;
    }

    public List<StageGroupInfo> getData() {
        return data;
    }
}

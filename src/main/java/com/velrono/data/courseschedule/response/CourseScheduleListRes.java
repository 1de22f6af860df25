/*
 * Response type holding a list of CourseScheduleInfo in data. Its setters let code build or
 * replace a response as well as read one.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import java.util.List;

public class CourseScheduleListRes extends BaseRes {
    private List<CourseScheduleInfo> data;
    /**
     * Declared in this class, so setCode below writes this private field.
     */
    private int code;

    public List<CourseScheduleInfo> getData() {
        return data;
    }

    public void setData(List<CourseScheduleInfo> data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

/*
 * Response type carrying one CourseScheduleInfo in data, rather than a list.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;

public class CourseScheduleRes extends BaseRes {
    private CourseScheduleInfo data;

    public CourseScheduleInfo getData() {
        return data;
    }
}

/*
 * Response type that adds to BaseRes a data field holding a list of ScheduleLesson entries.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.courseschedule.entity.ScheduleLesson;

import java.util.List;

public class CourseScheduleLessonListRes extends BaseRes {
    private List<ScheduleLesson> data;

    public List<ScheduleLesson> getData() {
        return data;
    }
}

/*
 * Response type whose data object pairs one CourseScheduleInfo with an int count,
 * courseScheduleNum.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import java.io.Serializable;

public class GoodsDetailCourseScheduleRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Java serialization of this payload also serializes the CourseScheduleInfo it references, so
     * that type must be serializable as well.
     */
    public static class Data implements Serializable {
        private CourseScheduleInfo courseSchedule;
        private int courseScheduleNum;

        public CourseScheduleInfo getCourseSchedule() {
            return courseSchedule;
        }

        public int getCourseScheduleNum() {
            return courseScheduleNum;
        }
    }
}

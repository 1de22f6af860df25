package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class GoodsDetailCourseScheduleRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String courseSchedule;
        private int courseScheduleNum;

        public String getCourseSchedule() {
            return courseSchedule;
        }

        public int getCourseScheduleNum() {
            return courseScheduleNum;
        }
    }
}

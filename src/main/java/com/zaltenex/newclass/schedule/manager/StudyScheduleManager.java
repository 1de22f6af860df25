package com.zaltenex.newclass.schedule.manager;

import com.velrono.data.server.cspro.entity.CSProStudyScheduleBean;

/**
 * Keeps the study plan schedule fetched last, for the whole process.
 */
public class StudyScheduleManager {

    private static final StudyScheduleManager INSTANCE = new StudyScheduleManager();

    private CSProStudyScheduleBean schedule;

    public static StudyScheduleManager getInstance() {
        return INSTANCE;
    }

    public void setSchedule(CSProStudyScheduleBean schedule) {
        this.schedule = schedule;
    }
}

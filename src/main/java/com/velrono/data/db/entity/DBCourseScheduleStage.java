package com.velrono.data.db.entity;

import java.io.Serializable;
import java.util.List;

public class DBCourseScheduleStage implements Serializable {
    private long scheduleId;
    private int stageId;
    private List<DBScheduleLesson> lessons;
    private String stageName;
    private int lessonNum;
    private int learnedLessonNum;

    public long getScheduleId() {
        return scheduleId;
    }

    public int getStageId() {
        return stageId;
    }

    public List<DBScheduleLesson> getLessons() {
        return lessons;
    }

    public String getStageName() {
        return stageName;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public int getLearnedLessonNum() {
        return learnedLessonNum;
    }
}

/*
 * Holds one stage of a schedule: its key id, the owning scheduleId held as a long, the stage id
 * and name, the total and learned lesson counts, a sort number and a list of DBScheduleLesson
 * objects. The int counts default to 0. The id and stageName may be null.
 */
package com.velrono.data.db.entity;

import java.util.List;

/**
 * Table DBCOURSE_SCHEDULE_STAGE; DAO: DBCourseScheduleStageDao.
 */
public class DBCourseScheduleStage implements java.io.Serializable {
    private Long id;
    private long scheduleId;
    private int stageId;
    /**
     * The DAO has no column for this list, so an entity read from the table has it null until it
     * is set.
     */
    private List<DBScheduleLesson> lessons;
    private String stageName;
    private int lessonNum;
    private int learnedLessonNum;
    /**
     * Also absent from the DAO's columns, so a freshly read stage has sortNum 0.
     */
    private int sortNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public List<DBScheduleLesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<DBScheduleLesson> lessons) {
        this.lessons = lessons;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getLearnedLessonNum() {
        return learnedLessonNum;
    }

    public void setLearnedLessonNum(int learnedLessonNum) {
        this.learnedLessonNum = learnedLessonNum;
    }
}

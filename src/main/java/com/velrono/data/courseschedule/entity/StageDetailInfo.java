/*
 * A stage of a course schedule: its lesson list, ID, alias and name, its total and learned lesson
 * counts, and an unlock time. Setters cover the lessons, ID, alias and name, so callers can build
 * or patch a stage. The counts and the unlock time have only getters, so only code that writes
 * fields directly sets them.
 */
package com.velrono.data.courseschedule.entity;

import java.io.Serializable;
import java.util.List;

public class StageDetailInfo implements Serializable {
    private List<ScheduleLesson> lessons;
    private int stageId;
    private String alias;
    private String name;
    private int lessonNum;
    private int learnedLessonNum;
    private long safeUnlockTime;

    public List<ScheduleLesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<ScheduleLesson> lessons) {
        this.lessons = lessons;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public int getLearnedLessonNum() {
        return learnedLessonNum;
    }

    public long getSafeUnlockTime() {
        return safeUnlockTime;
    }
}

package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBQuestionRecord implements Serializable {
    private int paperId;
    private int source;
    private long userId;
    private String recordJson;
    private int lastPosition;
    private int usetime;
    private int safeLastPosition;
    private int courseId;
    private int lessonId;
    private int practiceTime;
    private int doMode;
    private long safePracticeTime;
    private int safeLessonId;
    private int taskId;

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getUsetime() {
        return usetime;
    }

    public void setUsetime(int usetime) {
        this.usetime = usetime;
    }

    public int getSafeLastPosition() {
        return safeLastPosition;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setPracticeTime(int practiceTime) {
        this.practiceTime = practiceTime;
    }

    public void setDoMode(int doMode) {
        this.doMode = doMode;
    }

    public long getSafePracticeTime() {
        return safePracticeTime;
    }

    public int getSafeLessonId() {
        return safeLessonId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}

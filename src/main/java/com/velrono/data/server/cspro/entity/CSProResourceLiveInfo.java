package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProResourceLiveInfo implements Serializable {
    private String topid;
    private String sid;
    private int liveLessonId;
    private String title;
    private long liveClsId;
    private long startTime;
    private long endTime;
    private String playbackResIds;
    private long lastLessonId;
    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    public String getTopid() {
        return topid;
    }

    public String getSid() {
        return sid;
    }

    public int getLiveLessonId() {
        return liveLessonId;
    }

    public void setLiveLessonId(int liveLessonId) {
        this.liveLessonId = liveLessonId;
    }

    public String getTitle() {
        return title;
    }

    public long getLiveClsId() {
        return liveClsId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPlaybackResIds() {
        return playbackResIds;
    }

    public void setPlaybackResIds(String playbackResIds) {
        this.playbackResIds = playbackResIds;
    }

    public long getLastLessonId() {
        return lastLessonId;
    }
}

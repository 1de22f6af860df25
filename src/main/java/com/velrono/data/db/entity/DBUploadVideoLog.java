/*
 * A mutable bean for a DBUPLOAD_VIDEO_LOG row: a nullable Long id plus long, int and String
 * fields, each with a plain getter and setter. The one derived value is getSafeId, which prefers
 * the id and falls back to the separately set safeId field.
 */
package com.velrono.data.db.entity;

/**
 * Table DBUPLOAD_VIDEO_LOG; DAO: DBUploadVideoLogDao.
 */
public class DBUploadVideoLog implements java.io.Serializable {
    private Long id;
    /**
     * Not tied to id: setSafeId writes only this field, and getSafeId reads it only when id is
     * null.
     */
    private long safeId;
    private long upUserId;
    private long upStartTime;
    private String upLoadJson;
    private int upLessonId;
    private int playStatus;
    /**
     * Held independently of upLessonId; neither accessor pair touches the other field.
     */
    private int safeUpLessonId;
    private long sourceId;
    private int sourceType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** The row's id once stored (the callers fetch, upload and delete the log by it). */
    public long getSafeId() {
        // id 42 gives 42 whatever safeId holds; id null with safeId 7 gives 7; with both unset the
        // result is 0.
        return id != null ? id : safeId;
    }

    public void setSafeId(long safeId) {
        this.safeId = safeId;
    }

    public long getUpUserId() {
        return upUserId;
    }

    public void setUpUserId(long upUserId) {
        this.upUserId = upUserId;
    }

    public long getUpStartTime() {
        return upStartTime;
    }

    public void setUpStartTime(long upStartTime) {
        this.upStartTime = upStartTime;
    }

    public String getUpLoadJson() {
        return upLoadJson;
    }

    public void setUpLoadJson(String upLoadJson) {
        this.upLoadJson = upLoadJson;
    }

    public int getUpLessonId() {
        return upLessonId;
    }

    public void setUpLessonId(int upLessonId) {
        this.upLessonId = upLessonId;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getSafeUpLessonId() {
        return safeUpLessonId;
    }

    public void setSafeUpLessonId(int safeUpLessonId) {
        this.safeUpLessonId = safeUpLessonId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}

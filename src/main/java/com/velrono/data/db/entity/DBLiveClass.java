/*
 * Holds one row of the DBLIVE_CLASS table as plain fields with getters and setters, and is
 * Serializable so it can be passed around whole.
 */
package com.velrono.data.db.entity;

/**
 * Table DBLIVE_CLASS; DAO: DBLiveClassDao.
 */
public class DBLiveClass implements java.io.Serializable {
    /**
     * Null until inserted; the DAO then writes SQLite's row id back here.
     */
    private Long id;
    /**
     * Boxed so that the nullable SECOND_CATEGORY column comes back as null rather than 0.
     */
    private Integer second_category;
    private int resource;
    private long lastLessonId;
    private long userId;
    private String video;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSecond_category() {
        return second_category;
    }

    public void setSecond_category(Integer second_category) {
        this.second_category = second_category;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public long getLastLessonId() {
        return lastLessonId;
    }

    public void setLastLessonId(long lastLessonId) {
        this.lastLessonId = lastLessonId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}

/*
 * Plain holder for one row of DBCSPRO_VIDEO_PLAY_RECORD: a nullable Long key plus five primitive
 * numbers, each with a getter and setter, read and written by DBCSProVideoPlayRecordDao.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSPRO_VIDEO_PLAY_RECORD; DAO: DBCSProVideoPlayRecordDao.
 */
public class DBCSProVideoPlayRecord implements java.io.Serializable {
    /**
     * Null until the DAO inserts the object and writes back the row id.
     */
    private Long id;
    private int lessonId;
    private long resourceId;
    private long knowledgeId;
    private long lastPlayPosition;
    private long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public long getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns the primitive field boxed, so the result is never null and callers that unbox it, as
     * the DAO's bindValues does, cannot hit a null.
     */
    public Long getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(long lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }
}

/*
 * Serializable holder for one DBINTERACTIVE_VIDEO_PLAY_RECORD row, with getters and setters only.
 * It has a nullable Long key, three int fields, a long videoId, and lastPlayPosition, the only
 * other value that can be null.
 */
package com.velrono.data.db.entity;

/**
 * Table DBINTERACTIVE_VIDEO_PLAY_RECORD; DAO: DBInteractiveVideoPlayRecordDao.
 */
public class DBInteractiveVideoPlayRecord implements java.io.Serializable {
    private Long id;
    private int lastParagraphItemType;
    private int lastParagraphStartPoint;
    /**
     * Integer rather than int so it can be null. The DAO stores null as SQL NULL and reads NULL
     * back as null, whereas the int fields always hold a number.
     */
    private Integer lastPlayPosition;
    private long videoId;
    private int taskId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLastParagraphItemType() {
        return lastParagraphItemType;
    }

    public void setLastParagraphItemType(int lastParagraphItemType) {
        this.lastParagraphItemType = lastParagraphItemType;
    }

    public int getLastParagraphStartPoint() {
        return lastParagraphStartPoint;
    }

    public void setLastParagraphStartPoint(int lastParagraphStartPoint) {
        this.lastParagraphStartPoint = lastParagraphStartPoint;
    }

    public Integer getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(Integer lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}

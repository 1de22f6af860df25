package com.velrono.data.db.entity;

/**
 * Table DBINTERACTIVE_VIDEO_PLAY_RECORD; DAO: DBInteractiveVideoPlayRecordDao.
 */
public class DBInteractiveVideoPlayRecord implements java.io.Serializable {
    private Long id;
    private int lastParagraphItemType;
    private int lastParagraphStartPoint;
    private int lastPlayPosition;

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

    public int getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(int lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }
}

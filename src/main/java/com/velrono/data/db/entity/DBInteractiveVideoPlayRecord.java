package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBInteractiveVideoPlayRecord implements Serializable {
    private int lastParagraphItemType;
    private int lastParagraphStartPoint;
    private int lastPlayPosition;

    public int getLastParagraphItemType() {
        return lastParagraphItemType;
    }

    public int getLastParagraphStartPoint() {
        return lastParagraphStartPoint;
    }

    public int getLastPlayPosition() {
        return lastPlayPosition;
    }
}

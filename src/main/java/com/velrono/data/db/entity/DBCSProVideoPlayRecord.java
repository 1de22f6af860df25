package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBCSProVideoPlayRecord implements Serializable {
    private int lessonId;
    private long resourceId;
    private long knowledgeId;
    private long lastPlayPosition;

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public long getLastPlayPosition() {
        return lastPlayPosition;
    }
}

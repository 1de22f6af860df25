/*
 * One lesson's id, title, picture and publish time, read-only through getters.
 */
package com.velrono.data.server.interactivelesson.entity;

import java.io.Serializable;

public class InteractiveLessonInfo implements Serializable {
    /**
     * An int here, while InteractiveLessonApi takes lessonId as long, so passing it there widens
     * without loss.
     */
    private int lessonId;
    private String title;
    private String pic;
    private long publishDate;

    public int getLessonId() {
        return lessonId;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public long getPublishDate() {
        return publishDate;
    }
}

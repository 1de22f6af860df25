package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBLessonRelation implements Serializable {
    private long lessonDownloadId;
    private int safeLessonCanDownload;
    private int safeLessonDownloadId;
    private String lessonTitle;
    private int safeLesson_id;
    private int lessonLearnState;
    private Integer lessonId;
    private String lessonCanDownload;
    private int lessonWatchStatus;
    private Integer courseId;
    private Integer goodsId;
    private long categoryId;

    public long getLessonDownloadId() {
        return lessonDownloadId;
    }

    public void setLessonDownloadId(long lessonDownloadId) {
        this.lessonDownloadId = lessonDownloadId;
    }

    public int getSafeLessonCanDownload() {
        return safeLessonCanDownload;
    }

    public int getSafeLessonDownloadId() {
        return safeLessonDownloadId;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public int getSafeLesson_id() {
        return safeLesson_id;
    }

    public int getLessonLearnState() {
        return lessonLearnState;
    }

    public void setLessonLearnState(int lessonLearnState) {
        this.lessonLearnState = lessonLearnState;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public String getLessonCanDownload() {
        return lessonCanDownload;
    }

    public int getLessonWatchStatus() {
        return lessonWatchStatus;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public long getCategoryId() {
        return categoryId;
    }
}

/*
 * Holds one DBSYN_VIDEO_LEARN_STATE row as a plain mutable bean: a nullable Long key and eight
 * primitive columns, each read and written only through its getter and setter.
 * DBSynVideoLearnStateDao fills it from a cursor with the setters and copies it into insert and
 * update statements with the getters. A field added here stays unsaved until the DAO's column
 * list, bind indexes and cursor offsets all gain it too.
 */
package com.velrono.data.db.entity;

/**
 * Table DBSYN_VIDEO_LEARN_STATE; DAO: DBSynVideoLearnStateDao.
 */
public class DBSynVideoLearnState implements java.io.Serializable {
    /**
     * Null until the row is inserted; the DAO then stores the SQLite rowid here, and a null id on
     * insert lets SQLite pick one.
     */
    private Long id;
    private int lessonLearnState;
    private long totalLearnTime;
    private long lessonLength;
    private int safeLessonLastFrameState;
    private int lessonLastFrameState;
    private int goodsId;
    private int productId;
    private int lessonId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLessonLearnState() {
        return lessonLearnState;
    }

    public void setLessonLearnState(int lessonLearnState) {
        this.lessonLearnState = lessonLearnState;
    }

    public long getTotalLearnTime() {
        return totalLearnTime;
    }

    public void setTotalLearnTime(long totalLearnTime) {
        this.totalLearnTime = totalLearnTime;
    }

    public long getLessonLength() {
        return lessonLength;
    }

    public void setLessonLength(long lessonLength) {
        this.lessonLength = lessonLength;
    }

    public int getSafeLessonLastFrameState() {
        return safeLessonLastFrameState;
    }

    public void setSafeLessonLastFrameState(int safeLessonLastFrameState) {
        this.safeLessonLastFrameState = safeLessonLastFrameState;
    }

    public int getLessonLastFrameState() {
        return lessonLastFrameState;
    }

    public void setLessonLastFrameState(int lessonLastFrameState) {
        this.lessonLastFrameState = lessonLastFrameState;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }
}

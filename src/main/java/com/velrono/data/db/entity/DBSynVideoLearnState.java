package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBSynVideoLearnState implements Serializable {
    private int lessonLearnState;
    private long totalLearnTime;
    private long lessonLength;
    private int safeLessonLastFrameState;
    private int lessonLastFrameState;
    private int goodsId;
    private int productId;
    private int lessonId;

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

    public void setLessonLastFrameState(int lessonLastFrameState) {
        this.lessonLastFrameState = lessonLastFrameState;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }
}

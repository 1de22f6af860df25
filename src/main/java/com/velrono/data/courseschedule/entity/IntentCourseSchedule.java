package com.velrono.data.courseschedule.entity;

import java.io.Serializable;

public class IntentCourseSchedule implements Serializable {
    private String categoryName;
    private int scheduleId;
    private int categoryId;
    private int lastPlayLessonId;
    private long productId;
    private int goodsId;
    private String name;
    private String alias;
    private int displayState;
    private int freeStudyFlag;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getLastPlayLessonId() {
        return lastPlayLessonId;
    }

    public void setLastPlayLessonId(int lastPlayLessonId) {
        this.lastPlayLessonId = lastPlayLessonId;
    }

    public long getProductId() {
        return productId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    public void setFreeStudyFlag(int freeStudyFlag) {
        this.freeStudyFlag = freeStudyFlag;
    }
}

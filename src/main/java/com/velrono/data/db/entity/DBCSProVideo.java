package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBCSProVideo implements Serializable {
    private int downloadId;
    private String goodsName;
    private String secondCategoryName;
    private String categoryName;
    private String base;
    private String lesson;
    private String stage;
    private String stageName;

    public int getDownloadId() {
        return downloadId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBase() {
        return base;
    }

    public String getLesson() {
        return lesson;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}

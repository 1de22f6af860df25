package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBCSProMaterial implements Serializable {
    private int downloadId;
    private int belongResourceId;
    private long resourceId;
    private String goodsName;
    private String secondCategoryName;
    private String categoryName;
    private long foldId;
    private String foldName;
    private long studyMethodId;
    private String studyMethodName;
    private String resourceName;
    private long objId;
    private String objName;
    private long categoryId;
    private long secondCategoryId;
    private long goodsId;
    private long productId;
    private String pathSource;
    private String belongResourceName;
    private int belongResourceType;
    private long pathId;

    public int getDownloadId() {
        return downloadId;
    }

    public int getBelongResourceId() {
        return belongResourceId;
    }

    public long getResourceId() {
        return resourceId;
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

    public long getFoldId() {
        return foldId;
    }

    public void setFoldId(long foldId) {
        this.foldId = foldId;
    }

    public String getFoldName() {
        return foldName;
    }

    public void setFoldName(String foldName) {
        this.foldName = foldName;
    }

    public long getStudyMethodId() {
        return studyMethodId;
    }

    public void setStudyMethodId(long studyMethodId) {
        this.studyMethodId = studyMethodId;
    }

    public String getStudyMethodName() {
        return studyMethodName;
    }

    public void setStudyMethodName(String studyMethodName) {
        this.studyMethodName = studyMethodName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public long getObjId() {
        return objId;
    }

    public String getObjName() {
        return objName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getSecondCategoryId() {
        return secondCategoryId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getProductId() {
        return productId;
    }

    public String getPathSource() {
        return pathSource;
    }

    public String getBelongResourceName() {
        return belongResourceName;
    }

    public int getBelongResourceType() {
        return belongResourceType;
    }

    public long getPathId() {
        return pathId;
    }
}

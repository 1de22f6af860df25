/*
 * Mutable record with a getter and a setter for each of its nine fields, so a caller can fill one
 * in step by step. It holds ids for category, resource, product and goods, plus a resource type, a
 * path source, a plan date string, and long values for study length and start time. productId is a
 * long while goodsId is an int, so ids above Integer.MAX_VALUE fit only the former.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProMaterialDPLog implements Serializable {
    /**
     * Field names are part of the Java serialization form, so renaming cateoryId would stop
     * streams written before the rename from filling it.
     */
    private int cateoryId;
    private int resourceId;
    private int resourceType;
    private long studyLength;
    private long startTime;
    private long productId;
    private int pathSource;
    private String planDate;
    private int goodsId;

    public int getCateoryId() {
        return cateoryId;
    }

    public void setCateoryId(int cateoryId) {
        this.cateoryId = cateoryId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getPathSource() {
        return pathSource;
    }

    public void setPathSource(int pathSource) {
        this.pathSource = pathSource;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}

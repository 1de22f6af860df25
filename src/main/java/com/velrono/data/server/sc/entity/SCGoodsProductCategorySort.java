/*
 * Holds a subject's study plan flag, category id, sort position and drag flag, together with a
 * name and four string fields that can only be read.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

/** A subject of a goods in its order; SCGoodsProductCategory (the server's) shares these fields. */
public class SCGoodsProductCategorySort implements Serializable {
    public boolean isInStudyPlan;
    public long category;
    /**
     * Plain int order value; nothing here keeps sort values unique or contiguous.
     */
    public int sort;
    /**
     * Public field that isDragEnable and setDragEnable also read and write; both routes touch the
     * same value.
     */
    public boolean isDragEnable;
    private String name;
    /**
     * listener, cache, model and worker have getters but no setters, and no code in this class
     * assigns them.
     */
    private String listener;
    private String cache;
    private String model;
    private String worker;

    public boolean isInStudyPlan() {
        return isInStudyPlan;
    }

    public void setInStudyPlan(boolean inStudyPlan) {
        this.isInStudyPlan = inStudyPlan;
    }

    public void setDragEnable(boolean dragEnable) {
        this.isDragEnable = dragEnable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDragEnable() {
        return isDragEnable;
    }

    public String getName() {
        return name;
    }

    public String getListener() {
        return listener;
    }

    public String getCache() {
        return cache;
    }

    public String getModel() {
        return model;
    }

    public String getWorker() {
        return worker;
    }
}

package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCGoodsProductCategorySort implements Serializable {
    private boolean inStudyPlan;
    public long category;
    public int sort;
    private boolean dragEnable;
    private String name;
    private String listener;
    private String cache;
    private String model;
    private String worker;

    public boolean isInStudyPlan() {
        return inStudyPlan;
    }

    public void setInStudyPlan(boolean inStudyPlan) {
        this.inStudyPlan = inStudyPlan;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDragEnable() {
        return dragEnable;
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

package com.velrono.data.server.sc.entity;

import android.os.Parcel;
import java.io.Serializable;

public class SCGoodsProductCategory implements Serializable {
    public static final int CREATOR = 1;
    public long category;
    public boolean hideElective;
    public String categoryName;
    public boolean isInStudyPlan;
    private boolean inStudyPlan;
    public String firstCategory;
    public String secondCategory;
    public boolean hasElective;
    public int sort;
    public boolean isDragEnable;
    private int type;
    private String adapter;
    private String cache;
    private String listener;
    private String model;
    private String name;

    public SCGoodsProductCategory(Parcel arg0) {
    }

    public SCGoodsProductCategory() {
    }

    public boolean isIsInStudyPlan() {
        return isInStudyPlan;
    }

    public boolean isInStudyPlan() {
        return inStudyPlan;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdapter() {
        return adapter;
    }

    public String getCache() {
        return cache;
    }

    public String getListener() {
        return listener;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }
}

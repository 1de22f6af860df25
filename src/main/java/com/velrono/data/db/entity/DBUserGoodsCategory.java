package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBUserGoodsCategory implements Serializable {
    private int categoryId;
    private String firstCategory;
    private String secondCategory;
    private long learningTime;
    private String productIds;

    public int getCategoryId() {
        return categoryId;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public long getLearningTime() {
        return learningTime;
    }

    public String getProductIds() {
        return productIds;
    }
}

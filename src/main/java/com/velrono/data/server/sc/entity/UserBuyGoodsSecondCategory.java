/*
 * Read-only pairing of a second category name with its int id; an absent id reads as 0.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class UserBuyGoodsSecondCategory implements Serializable {
    private String secondCategoryName;
    private int secondCategoryId;

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }
}

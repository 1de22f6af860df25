/*
 * Serializable second category entry: its id and name, plus the id of its first category.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class SecondCategoryWindowBean implements Serializable {
    public int secondCategoryId;
    public String secondCategoryName;
    public int firstCategoryId;
}

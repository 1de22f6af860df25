/*
 * Serializable user category entry: second category id, name and an editing flag, each with a
 * getter and a setter.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class UserCategoryBean implements Serializable {
    private boolean editing;
    private long secondCategoryId;
    private String categoryName;

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public long getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(long secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    /** The category's name, as the tab lists read it. */
    public String getName() {
        return categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}

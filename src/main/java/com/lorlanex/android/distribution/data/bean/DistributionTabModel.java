/*
 * Holds one category tab's id, name and alias as received, plus a selected flag that setSelected
 * can flip on its own.
 */
package com.lorlanex.android.distribution.data.bean;

/**
 * One exam category tab of the promote goods list.
 */
public class DistributionTabModel {
    private int secondCategoryId;
    private String secondCategoryName;
    private String categoryAlias;
    /**
     * Defaults to false. Nothing in the bean keeps other tabs' flags in step, so making one tab
     * selected leaves clearing the rest to the caller.
     */
    private boolean selected;

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public void setCategoryAlias(String categoryAlias) {
        this.categoryAlias = categoryAlias;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

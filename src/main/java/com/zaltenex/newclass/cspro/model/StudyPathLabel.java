/*
 * Three-level label used as a grouping key for study paths, each level being optional text with
 * plain accessors and no checks.
 */
package com.zaltenex.newclass.cspro.model;

import android.text.TextUtils;

public class StudyPathLabel {

    /**
     * 一级标签
     */
    private String firstLevel;

    /**
     * 二级标签
     */
    private String secondLevel;

    /**
     * 三级标签
     */
    private String thirdLevel;

    public String getSecondLevel() {
        return secondLevel;
    }

    public String getThirdLevel() {
        return thirdLevel;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    /**
     * True only when all three levels are null or empty; a single non-empty level, such as only
     * thirdLevel set, makes it false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(firstLevel) && TextUtils.isEmpty(secondLevel) && TextUtils.isEmpty(thirdLevel);
    }

    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    public void setThirdLevel(String thirdLevel) {
        this.thirdLevel = thirdLevel;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }
}

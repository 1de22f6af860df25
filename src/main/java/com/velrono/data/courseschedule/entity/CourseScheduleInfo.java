/*
 * Holds one course schedule as returned by the server: its ids, names, sort order, display and
 * free-study flags, and its stages and stage groups. Error fields come from ErrorInfo. Most
 * accessors simply store or return a field, including the lists, which are returned as held and
 * are null until set. getAlias is the only derived value: it gives a display label even when no
 * alias was sent.
 */
package com.velrono.data.courseschedule.entity;

import android.text.TextUtils;

import com.velrono.data.api.ErrorInfo;

import java.util.List;

public class CourseScheduleInfo extends ErrorInfo {

    private String alias;
    private String name;
    private int scheduleId;
    private int categoryId;
    private int productId;
    private int sortNum;
    private int displayState;
    private String categoryName;
    private int freeStudyFlag;

    private List<StageDetailInfo> stages;

    private List<StageGroupInfo> stageGroups;

    /**
     * Uses alias when it is non-empty. Otherwise it falls back to the first ten chars of name, so
     * a 14-char name yields its first 10 chars and a 7-char name is returned whole. If both are
     * null or empty, it returns "" rather than null. setAlias and getName still hold the raw
     * values.
     */
    public String getAlias() {
        if (TextUtils.isEmpty(alias)) {
            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 10) {
                    return name.substring(0, 10);
                } else {
                    return name;
                }
            } else {
                return "";
            }
        } else {
            return alias;
        }
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDisplayState() {
        return displayState;
    }

    public int getFreeStudyFlag() {
        return freeStudyFlag;
    }

    public String getName() {
        return name;
    }

    public int getProductId() {
        return productId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public List<StageGroupInfo> getStageGroups() {
        return stageGroups;
    }

    public List<StageDetailInfo> getStages() {
        return stages;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    public void setFreeStudyFlag(int freeStudyFlag) {
        this.freeStudyFlag = freeStudyFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStageGroups(List<StageGroupInfo> stageGroups) {
        this.stageGroups = stageGroups;
    }

    public void setStages(List<StageDetailInfo> stages) {
        this.stages = stages;
    }
}

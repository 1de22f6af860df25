/*
 * Study report for one user and category. It holds knowledge counts by mastery level and the total
 * study length. It also holds total and finished counts for videos, live lessons, homework and
 * papers. Week and month study lengths each come as text plus a list of chart points. Only the
 * user name, second category name, category name and avatar can be set; everything else is
 * read-only.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProStudyReportBean implements Serializable {
    /**
     * Kept as an int; nothing here interprets its values.
     */
    private int isExcludedCategory;
    private String userName;
    private int notMasteredKnowledgeCount;
    private int improvingKnowledgeCount;
    private int masteryKnowledgeCount;
    private String secondCategoryName;
    private long totalStudyLength;
    private int totalVideoCount;
    /**
     * Each finished count pairs with the total above it. Nothing here checks that finished does
     * not exceed total, or computes a rate, and a total of 0 is possible.
     */
    private int finishVideoCount;
    private int totalLiveCount;
    private int finishLiveCount;
    private int totalHomeworkCount;
    private int finishHomeworkCount;
    private int totalPaperCount;
    private int finishPaperCount;
    private String weekStudyLength;
    /**
     * The getters hand out these lists themselves, so a caller's edits change the report; either
     * list may be null.
     */
    private List<CSProStudyLengthBean> weekStudyLengthList;
    private String monthStudyLength;
    private List<CSProStudyLengthBean> monthStudyLengthList;
    /**
     * category is a long id with its name beside it; secondCategoryName is a separate value with
     * its own setter.
     */
    private long category;
    private String categoryName;
    private String avatar;

    public int getIsExcludedCategory() {
        return isExcludedCategory;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getNotMasteredKnowledgeCount() {
        return notMasteredKnowledgeCount;
    }

    public int getImprovingKnowledgeCount() {
        return improvingKnowledgeCount;
    }

    public int getMasteryKnowledgeCount() {
        return masteryKnowledgeCount;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public long getTotalStudyLength() {
        return totalStudyLength;
    }

    public int getTotalVideoCount() {
        return totalVideoCount;
    }

    public int getFinishVideoCount() {
        return finishVideoCount;
    }

    public int getTotalLiveCount() {
        return totalLiveCount;
    }

    public int getFinishLiveCount() {
        return finishLiveCount;
    }

    public int getTotalHomeworkCount() {
        return totalHomeworkCount;
    }

    public int getFinishHomeworkCount() {
        return finishHomeworkCount;
    }

    public int getTotalPaperCount() {
        return totalPaperCount;
    }

    public int getFinishPaperCount() {
        return finishPaperCount;
    }

    public String getWeekStudyLength() {
        return weekStudyLength;
    }

    public List<CSProStudyLengthBean> getWeekStudyLengthList() {
        return weekStudyLengthList;
    }

    public String getMonthStudyLength() {
        return monthStudyLength;
    }

    public List<CSProStudyLengthBean> getMonthStudyLengthList() {
        return monthStudyLengthList;
    }

    public long getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}

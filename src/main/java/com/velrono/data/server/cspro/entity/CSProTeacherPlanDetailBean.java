/*
 * Holds one teacher-plan detail for a category and product: plan type, name, count and detail
 * text, whether the plan can be modified and why not, its opening state, its completion state and
 * the last make-up study id. getCannotModifyReason is the only method with logic. Name, count,
 * detail and the embedded DailyStudySettingV3Bean are the only fields that can change after the
 * object is made.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProTeacherPlanDetailBean implements Serializable {
    /**
     * These three are distinct values for type, and nothing here checks that type holds one of
     * them.
     */
    public static final int TYPE_PEER_DAY = 1;
    public static final int TYPE_PEER_SUGGEST = 2;
    public static final int TYPE_PEER_WEEK = 3;
    private boolean shouldSkip;
    private String name;
    /**
     * The setter stores the object it is given, not a copy, so later changes made through that
     * object show here too.
     */
    private DailyStudySettingV3Bean dailyStudySettingV3Bean;
    private int dayNumPerWeek;
    private boolean canModify;
    private int count;
    private int type;
    private String detail;
    private boolean subggestType;
    private int categoryId;
    private long productId;
    /**
     * reason is a numeric code and reasonSting holds text; getCannotModifyReason uses only the
     * text.
     */
    private int reason;
    private String reasonSting;
    private int studyOpen;
    private String startTimeStr;
    private String categoryAlias;
    private boolean planCompleted;
    private String lastCompleteStudyPathName;
    private String chapterCompleteStudyPathNames;
    private boolean remediationAllPlanComplete;
    private long lastRemediationId;
    private String noOpenMsg;

    public boolean isShouldSkip() {
        return shouldSkip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DailyStudySettingV3Bean getDailyStudySettingV3Bean() {
        return dailyStudySettingV3Bean;
    }

    public void setDailyStudySettingV3Bean(DailyStudySettingV3Bean dailyStudySettingV3Bean) {
        this.dailyStudySettingV3Bean = dailyStudySettingV3Bean;
    }

    public int getDayNumPerWeek() {
        return dayNumPerWeek;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** Why the plan cannot be changed: the server's own words, or else the given tips. */
    public String getCannotModifyReason(String defaultReason) {
        // A null or zero-length reasonSting falls back to defaultReason, which is returned
        // unchanged, even when it is null. A string of spaces is not empty, so it is returned.
        return reasonSting != null && !reasonSting.isEmpty() ? reasonSting : defaultReason;
    }

    public boolean isSubggestType() {
        return subggestType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public long getProductId() {
        return productId;
    }

    public int getReason() {
        return reason;
    }

    public String getReasonSting() {
        return reasonSting;
    }

    public int getStudyOpen() {
        return studyOpen;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public boolean isPlanCompleted() {
        return planCompleted;
    }

    public String getLastCompleteStudyPathName() {
        return lastCompleteStudyPathName;
    }

    public String getChapterCompleteStudyPathNames() {
        return chapterCompleteStudyPathNames;
    }

    public boolean isRemediationAllPlanComplete() {
        return remediationAllPlanComplete;
    }

    public long getLastRemediationId() {
        return lastRemediationId;
    }

    public String getNoOpenMsg() {
        return noOpenMsg;
    }
}

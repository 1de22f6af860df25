/*
 * Describes one study plan. It holds names and a description, several remark strings, lesson and
 * week counts, ids, int flags and a status, and create and update times. Every field has a plain
 * getter and setter; none checks or converts its value, so a null string or a negative number is
 * stored exactly as given.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class StudyPlanExplain implements Serializable {
    private String alias;
    /**
     * createDate and updateDate are raw long values; nothing in this class converts or compares
     * them.
     */
    private long createDate;
    /**
     * defaultFlag, delFlag, planFlag and status are plain ints whose values are not given meaning
     * here; an absent value reads as 0.
     */
    private int defaultFlag;
    private int delFlag;
    private String description;
    /**
     * long here, while other beans in this package hold goodsId as int; narrowing to int loses
     * values above Integer.MAX_VALUE.
     */
    private long goodsId;
    private long id;
    /**
     * Paired by name with lessonHourTotal, as studyWeekNumRemark is with studyWeekNum; setting a
     * count never updates its remark.
     */
    private String lessonHourRemark;
    private int lessonNum;
    /**
     * int, unlike StageExplainBean's nullable Integer lessonHourTotal, so a missing total reads as
     * 0 here.
     */
    private int lessonHourTotal;
    private String masterProductRemark;
    private String name;
    private String otherProductRemark;
    private int planFlag;
    private long planMouldId;
    private String stageRemark;
    private int status;
    private int studyWeekNum;
    private String studyWeekNumRemark;
    private String topicProductRemark;
    private long updateDate;

    public String getAlias() {
        return alias;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDescription() {
        return description;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getId() {
        return id;
    }

    public String getLessonHourRemark() {
        return lessonHourRemark;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public int getLessonHourTotal() {
        return lessonHourTotal;
    }

    public String getMasterProductRemark() {
        return masterProductRemark;
    }

    public String getName() {
        return name;
    }

    public String getOtherProductRemark() {
        return otherProductRemark;
    }

    public int getPlanFlag() {
        return planFlag;
    }

    public long getPlanMouldId() {
        return planMouldId;
    }

    public String getStageRemark() {
        return stageRemark;
    }

    public int getStatus() {
        return status;
    }

    public int getStudyWeekNum() {
        return studyWeekNum;
    }

    public String getStudyWeekNumRemark() {
        return studyWeekNumRemark;
    }

    public String getTopicProductRemark() {
        return topicProductRemark;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    /**
     * Each setter only assigns its own field; none touches another field or keeps the remarks and
     * counts in step.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLessonHourRemark(String lessonHourRemark) {
        this.lessonHourRemark = lessonHourRemark;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public void setLessonHourTotal(int lessonHourTotal) {
        this.lessonHourTotal = lessonHourTotal;
    }

    public void setMasterProductRemark(String masterProductRemark) {
        this.masterProductRemark = masterProductRemark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherProductRemark(String otherProductRemark) {
        this.otherProductRemark = otherProductRemark;
    }

    public void setPlanFlag(int planFlag) {
        this.planFlag = planFlag;
    }

    public void setPlanMouldId(long planMouldId) {
        this.planMouldId = planMouldId;
    }

    public void setStageRemark(String stageRemark) {
        this.stageRemark = stageRemark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudyWeekNum(int studyWeekNum) {
        this.studyWeekNum = studyWeekNum;
    }

    public void setStudyWeekNumRemark(String studyWeekNumRemark) {
        this.studyWeekNumRemark = studyWeekNumRemark;
    }

    public void setTopicProductRemark(String topicProductRemark) {
        this.topicProductRemark = topicProductRemark;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}

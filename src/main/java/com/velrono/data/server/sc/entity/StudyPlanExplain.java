package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class StudyPlanExplain implements Serializable {
    private String alias;
    private long createDate;
    private int defaultFlag;
    private int delFlag;
    private String description;
    private long goodsId;
    private long id;
    private String lessonHourRemark;
    private int lessonNum;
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
}

package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProStudyReportWeekBean implements Serializable {
    private String createTime;
    private int flag;
    private float studyLength;
    private int studyLengthRank;
    private int questionNum;
    private int questionNumRank;
    private String maxStudyLengthDateStr;
    private String maxquestionNumDateStr;
    private int studyDayNum;

    public String getCreateTime() {
        return createTime;
    }

    public int getFlag() {
        return flag;
    }

    public float getStudyLength() {
        return studyLength;
    }

    public int getStudyLengthRank() {
        return studyLengthRank;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getQuestionNumRank() {
        return questionNumRank;
    }

    public String getMaxStudyLengthDateStr() {
        return maxStudyLengthDateStr;
    }

    public String getMaxquestionNumDateStr() {
        return maxquestionNumDateStr;
    }

    public int getStudyDayNum() {
        return studyDayNum;
    }
}

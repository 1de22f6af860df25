/*
 * Holds one weekly study summary: total study length and question count, each with a rank string,
 * the dates of the busiest study day and question day as strings, the number of days studied, a
 * creation time and a flag. Most fields have both a setter and a getter, so the summary can be
 * built locally as well as read. flag has only a getter.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProStudyReportWeekBean implements Serializable {
    private String createTime;
    private int flag;
    /**
     * studyLength and questionNum are long while studyDayNum is int. The class does not fix the
     * unit of studyLength.
     */
    private long studyLength;
    private String studyLengthRank;
    private long questionNum;
    private String questionNumRank;
    private String maxStudyLengthDateStr;
    private String maxquestionNumDateStr;
    private int studyDayNum;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }

    public void setStudyLengthRank(String studyLengthRank) {
        this.studyLengthRank = studyLengthRank;
    }

    public void setQuestionNum(long questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionNumRank(String questionNumRank) {
        this.questionNumRank = questionNumRank;
    }

    public void setMaxStudyLengthDateStr(String maxStudyLengthDateStr) {
        this.maxStudyLengthDateStr = maxStudyLengthDateStr;
    }

    public void setMaxquestionNumDateStr(String maxquestionNumDateStr) {
        this.maxquestionNumDateStr = maxquestionNumDateStr;
    }

    public void setStudyDayNum(int studyDayNum) {
        this.studyDayNum = studyDayNum;
    }

    public int getFlag() {
        return flag;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public String getStudyLengthRank() {
        return studyLengthRank;
    }

    public long getQuestionNum() {
        return questionNum;
    }

    public String getQuestionNumRank() {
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

/*
 * One point of a study-length chart: a date label, plan and actual times, an average, a plan flag,
 * display texts, and tips in plain and HTML form. Values are stored as given; nothing here derives
 * one from another.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProStudyLengthBean implements Serializable {
    private String dateForChart;
    /**
     * Set only; the class has no getter for it.
     */
    private boolean showDayOfWeek;
    /**
     * studyLength is display text, separate from the numeric realStudyLength; setting one leaves
     * the other unchanged.
     */
    private String studyLength;
    private long avgStudyTime;
    private long planTime;
    private long realStudyLength;
    private long realTkLength;
    /**
     * hasPlan is an int, not a boolean, and nothing here limits its values.
     */
    private int hasPlan;
    private String showTime;
    private String tips;
    private String tipsHtml;

    public String getDateForChart() {
        return dateForChart;
    }

    public void setShowDayOfWeek(boolean showDayOfWeek) {
        this.showDayOfWeek = showDayOfWeek;
    }

    public String getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(String studyLength) {
        this.studyLength = studyLength;
    }

    public long getAvgStudyTime() {
        return avgStudyTime;
    }

    public long getPlanTime() {
        return planTime;
    }

    public long getRealStudyLength() {
        return realStudyLength;
    }

    public void setRealStudyLength(long realStudyLength) {
        this.realStudyLength = realStudyLength;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public long getRealTkLength() {
        return realTkLength;
    }

    public int getHasPlan() {
        return hasPlan;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTips() {
        return tips;
    }

    public String getTipsHtml() {
        return tipsHtml;
    }
}

/*
 * Read-only summary of one answered paper: its ids and name, start time, time used, the total,
 * unanswered and right question counts, and the right rate. It has no setters and no value
 * constructor, so its fields change only through code that writes them directly.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProPaperRecordListBean implements Serializable {
    private String paperId;
    private String answerId;
    private String paperName;
    private String startTime;
    private long useTime;
    private int totalCount;
    private int noAnswerCount;
    private int rightCount;
    /**
     * The right rate is held as text, and nothing here derives it from rightCount and totalCount.
     */
    private String rightRate;

    public String getPaperId() {
        return paperId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getNoAnswerCount() {
        return noAnswerCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public String getRightRate() {
        return rightRate;
    }
}

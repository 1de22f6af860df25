/*
 * Carries a weekly study report's figures as read-only fields: the longest day's length, that
 * day's index and an exceed ratio, once for media and once for questions, plus the week's day
 * count, category report, advice, progress and unfinished count. No constructor or setter here
 * assigns a field, so each reads its Java default (0, false or null) unless filled reflectively.
 */
package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCNewReportWeekRes extends BaseRes {
    private long mediaMaxLearnDayLength;
    /**
     * The exceed ratios are strings, so any parsing or formatting of them is left to the caller.
     */
    private String mediaMaxLearnExceedRatio;
    private long questionMaxLearnDayLength;
    private String questionMaxLearnExceedRatio;
    /**
     * The day indices are plain ints and nothing here checks them against weekLengthDayCount, so a
     * caller indexing a per-day list must bound them itself.
     */
    private int mediaMaxLearnDayIndex;
    private int questionMaxLearnDayIndex;
    private int weekLengthDayCount;
    private String categoryStudyReport;
    private String studyAdvice;
    private int studyProgress;
    private int unFinishCount;
    private String server;

    public long getMediaMaxLearnDayLength() {
        return mediaMaxLearnDayLength;
    }

    public String getMediaMaxLearnExceedRatio() {
        return mediaMaxLearnExceedRatio;
    }

    public long getQuestionMaxLearnDayLength() {
        return questionMaxLearnDayLength;
    }

    public String getQuestionMaxLearnExceedRatio() {
        return questionMaxLearnExceedRatio;
    }

    public int getMediaMaxLearnDayIndex() {
        return mediaMaxLearnDayIndex;
    }

    public int getQuestionMaxLearnDayIndex() {
        return questionMaxLearnDayIndex;
    }

    public int getWeekLengthDayCount() {
        return weekLengthDayCount;
    }

    public String getCategoryStudyReport() {
        return categoryStudyReport;
    }

    public String getStudyAdvice() {
        return studyAdvice;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public int getUnFinishCount() {
        return unFinishCount;
    }

    public String getServer() {
        return server;
    }
}

/*
 * Response holding two long lengths and an int task count, private and read only through getters;
 * each reads 0 when nothing sets it.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProPlanTipsRes extends BaseRes {
    private long taskStudyLength;
    private long weekRecommendStudyLength;
    private int planTaskCount;

    public long getTaskStudyLength() {
        return taskStudyLength;
    }

    public long getWeekRecommendStudyLength() {
        return weekRecommendStudyLength;
    }

    public int getPlanTaskCount() {
        return planTaskCount;
    }
}

/*
 * Holder pairing a list of study plan details with today's study data; both fields are set
 * independently, start null, and are returned exactly as stored.
 */
package com.zaltenex.newclass.cspro.model;

import com.velrono.data.server.cspro.entity.CSProTodayStudyData;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;

import java.util.List;

public class StudyPlanDetailModel {

    private List<CSProStudyPlanDetailRes.StudyPlanDetail> planDetails;

    /**
     * 今日学习
     */
    private CSProTodayStudyData todayStudy;

    /**
     * Returns the same list reference passed to setPlanDetails.
     */
    public List<CSProStudyPlanDetailRes.StudyPlanDetail> getPlanDetails() {
        return planDetails;
    }


    public CSProTodayStudyData getTodayStudy() {
        return todayStudy;
    }

    public void setPlanDetails(List<CSProStudyPlanDetailRes.StudyPlanDetail> planDetails) {
        this.planDetails = planDetails;
    }

    public void setTodayStudy(CSProTodayStudyData todayStudy) {
        this.todayStudy = todayStudy;
    }
}

/*
 * Abstract callback for a study check request that also carries values set by the caller: a plan
 * id and name, a list of plan details and a current detail. Subclasses implement onCheckResult for
 * a result and onError for a failure.
 */
package com.zaltenex.newclass.studycenter.callback;

import com.velrono.data.server.cspro.entity.CSProCheckStudyResult;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;

import java.util.List;

public abstract class StudyPlanCallback {

    /**
     * Plain field holders with no checks: planId stays 0 and the other fields stay null until
     * their setters run.
     */
    private int planId;
    private String planName;
    // details 详情集合
    private List<CSProStudyPlanDetailRes.StudyPlanDetail> details;
    private CSProStudyPlanDetailRes.StudyPlanDetail currentDetail;


    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getPlanId() {
        return planId;
    }

    public CSProStudyPlanDetailRes.StudyPlanDetail getCurrentDetail() {
        return currentDetail;
    }

    public List<CSProStudyPlanDetailRes.StudyPlanDetail> getDetails() {
        return details;
    }

    public void setCurrentDetail(CSProStudyPlanDetailRes.StudyPlanDetail currentDetail) {
        this.currentDetail = currentDetail;
    }

    public void setDetails(List<CSProStudyPlanDetailRes.StudyPlanDetail> details) {
        this.details = details;
    }

    public abstract void onCheckResult(CSProCheckStudyResult result);

    public abstract void onError(Throwable e);

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }
}

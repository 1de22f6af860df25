/*
 * Holder combining the list of study plans with one teacher plan detail, each set and read
 * independently with no loading or validation, so either may be null.
 */
package com.zaltenex.newclass.cspro.model;

import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;

import java.util.List;

public class StudyPlanListModel {

    /**
     * 学习计划列表
     */
    private List<CSProStudyPlanRes.StudyPlan> studyPlans;

    /**
     * 老师计划详情
     */
    private CSProTeacherPlanDetailBean teacherPlan;

    public List<CSProStudyPlanRes.StudyPlan> getStudyPlans() {
        return studyPlans;
    }

    public CSProTeacherPlanDetailBean getTeacherPlan() {
        return teacherPlan;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getStudyPlans.
     */
    public void setStudyPlans(List<CSProStudyPlanRes.StudyPlan> studyPlans) {
        this.studyPlans = studyPlans;
    }

    public void setTeacherPlan(CSProTeacherPlanDetailBean teacherPlan) {
        this.teacherPlan = teacherPlan;
    }
}

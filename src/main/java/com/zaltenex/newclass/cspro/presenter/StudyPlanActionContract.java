/*
 * Declares the presenter operations for joining, leaving and deleting study plans and for updating
 * a plan's status.
 */
package com.zaltenex.newclass.cspro.presenter;

/**
 * Description : 学习计划的操作相关接口（加入和移除学习计划）
 */
public interface StudyPlanActionContract {

    interface StudyPlanActionPresenter {
        void joinPlan(String device, long uid, long paperId);

        void leavePlan(String device, long uid, long paperId);

        void deletePlan(long paperId);

        void updatePlanStatus(int status, int isReviewPlan);
    }
}

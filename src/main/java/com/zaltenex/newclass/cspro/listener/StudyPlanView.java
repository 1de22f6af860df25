/*
 * Declares what a study-plan screen offers its caller: calendar lookups, switching between
 * no-plan, error, loading and data states, listener registration, and refreshing the header, the
 * plan list and the daily task content.
 */
package com.zaltenex.newclass.cspro.listener;

import android.view.View;

import com.velrono.data.server.cspro.entity.CSProTodayStudyData;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;

import java.util.List;

public interface StudyPlanView {

    int getStageFromSchemeColor(int color);

    String getPatternDate(int year, int month, int day);

    com.haibin.calendarview.Calendar getCurrentCalendar();

    void showNoStudyPlanView();

    void showStudyPlanErrorView(String msg);

    void hideStatusDataView();

    void showDataErrorView(View.OnClickListener retryListener);

    void showDataLoadingView();

    void setFocusable(boolean focusable);

    void setFocusableInTouchMode(boolean focusableInTouchMode);

    /**
     * OnCalendarListener's set-plan callback defaults to its reset callback, so an implementation
     * needs only the two abstract methods.
     */
    void setEventListener(StudyPlanContract.OnCalendarListener eventListener);

    boolean isActive();

    void refreshHeaderStudyData(CSProStudyPlanRes.StudyPlan studyPlan, List<CSProStudyPlanDetailRes.StudyPlanDetail> planDetails, CSProTodayStudyData todayStudyData, String classTypeName);

    void showStudyPlan(List<CSProStudyPlanRes.StudyPlan> studyPlans);

    void refreshTodayTaskData(CSProStudyPlanRes.StudyPlan studyPlan, List<CSProStudyPlanDetailRes.StudyPlanDetail> details, String dayPlanCount, int aheadDay, boolean isTodayCalendar);

    List<CSProStudyPlanDetailRes.StudyPlanDetail> supplyCurrentPlanDetail();

    /**
     * OnItemEventListener's live, homework and material callbacks default to its long-click, bind
     * and click callbacks, in that order.
     */
    void setOnItemEventListener(StudyPlanContract.OnItemEventListener eventListener);

    void setOnShowReviewReportGuideListener(StudyPlanContract.OnGuideShowListener guideShowListener);

    void showChapterSummaryNoCompleteDialog();
}

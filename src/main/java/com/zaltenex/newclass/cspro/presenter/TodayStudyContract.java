/*
 * Declares the today study screen contract for the CSPro module. The presenter loads the day's
 * study data, the plan list for a date range and the plan details for a date, updates one plan
 * detail, and loads live resource info. The view has a show method for each result and matching
 * error methods. Several results and errors carry the queryDate back, so the view can tell which
 * day a response is for.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import com.velrono.data.server.cspro.entity.CSProTodayStudyData;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

/**
 * Description:
 * CSPro模块 今日学习 MVP Contract Interface
 */
public interface TodayStudyContract {
    /**
     * Like StudyPlanView, this view has its own extra loading pair, showStudyPlanLoading and
     * hideStudyPlanLoading, beside the one from BaseView.
     */
    interface TodayStudyView extends BaseView {
        void showStudyPlanLoading();

        void hideStudyPlanLoading();

        void showTodayStudyData(CSProTodayStudyData data, String queryDate);

        void showTodayStudyError(Throwable e);

        void showStudyPlanListData(List<CSProStudyPlanRes.StudyPlan> planList);

        void showPlanListError(Throwable e);

        void showStudyPlanDetailList(List<CSProStudyPlanDetailRes.StudyPlanDetail> planDetailList, String queryDate, int type);

        /**
         * Besides the detail and queryDate, this result carries type, courseId and chapterId;
         * courseId and chapterId are the same ids that updateStudyPlanDetail takes.
         */
        void showStudyPlanDetail(int type, long courseId, long chapterId, CSProStudyPlanDetailRes.StudyPlanDetail studyPlanDetail, String queryDate);

        void showStudyPlanError(Throwable e, String queryDate);

        /**
         * Besides the error and queryDate, this carries an adapter index, so the failure can be
         * tied to one position in the detail list.
         */
        void showStudyPlanDetailError(Throwable e, String queryDate, int studayPlanDetailAdapterIndex);

        void showResourceLiveInfo(CSProResourceLiveInfo liveInfo);
    }

    interface TodayStudyPresenter extends PresenterLifecycle<TodayStudyView> {
        void loadTodayStudyData(String token, String date, long planId, long userExamId);

        void loadStudyPlanList(String token, long planId, String startDay, String endDay, long userExamId);

        void loadStudyPlanDetail(String token, long resourceGroupId, String queryDate, int type, long userExamId);

        /**
         * Takes a requestCode along with the course, chapter, detail and start day; the view
         * declares showStudyPlanDetail, which takes the same course, chapter and detail values.
         */
        void updateStudyPlanDetail(String token, int requestCode, long courseId, long chapterId, CSProStudyPlanDetailRes.StudyPlanDetail studyPlanDetail, String startDay);

        /**
         * Takes a CSProResourceLiveInfo object rather than ids; the view's showResourceLiveInfo
         * takes the same type.
         */
        void loadResourceLiveInfo(CSProResourceLiveInfo csProResourceLiveInfo);
    }
}

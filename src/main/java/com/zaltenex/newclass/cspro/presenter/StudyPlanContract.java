/*
 * Declares the study plan screen contract: a presenter that loads the plan list for a date range
 * and the self task list for one query date, and a view that shows each result or its error. The
 * view has a second loading pair, showLoading2 and hideLoading3, beside the one from BaseView, and
 * both the detail result and the detail error carry the query date back.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

/**
 * Description:
 * 学习计划 Mvp Contract
 */
public interface StudyPlanContract {
    interface StudyPlanView extends BaseView {
        void showLoading2();

        void hideLoading3();

        void showStudyPlanList(List<CSProStudyPlanRes.StudyPlan> planList);

        void showStudyPlanError(Throwable e);

        void showSelfTaskList(List<CSProSelfTskItemBean> selfTaskList, String queryDate, int type);

        void showDetailError(Throwable e, String queryDate);
    }

    interface StudyPlanPresenter extends PresenterLifecycle<StudyPlanView> {
        void loadStudyPlanDetailPre(String token, long resourceGroupId, String queryDate, int type, long userExamId);

        void loadStudyPlan(String token, long resourceGroupId, String startDay, String endDay, long userExamId);
    }
}

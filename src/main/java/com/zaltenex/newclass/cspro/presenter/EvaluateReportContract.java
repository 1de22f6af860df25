/*
 * Declares the view and presenter pair for the exam ability evaluation report: the presenter loads
 * one report by token, userExamId and evaluateId, and the view receives either the report bean or
 * a Throwable.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProEvaluateReportBean;
import com.lorlanex.android.platform.mvp.BaseView;

/**
 * Describe: 考试能力评估报告
 */

public interface EvaluateReportContract {
    interface EvaluateReportView extends BaseView {
        void showEvaluateReport(CSProEvaluateReportBean bean);

        void showError(Throwable error);
    }

    interface EvaluateReportPresenter {
        /**
         * 获取考试能力评估报告
         */
        void loadEvaluateReport(String token, int userExamId, String evaluateId);
    }

}

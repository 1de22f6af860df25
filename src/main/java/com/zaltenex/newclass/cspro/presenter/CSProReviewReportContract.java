/*
 * Declares the review-report screen: the view shows a loaded report or an error tip, and the
 * actions load a report and submit reviewed knowledge points, reporting the submit's outcome
 * through ReviewKnowledgeCallback rather than the view.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProReviewQuestionReport;
import com.zaltenex.newclass.cspro.entity.CSProUploadReviewKnowledge;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public interface CSProReviewReportContract {
    /**
     * 复习报告 view
     */
    interface CSProReviewReportView extends BaseView {
        void showReport(CSProReviewQuestionReport report);

        void showError(String tips);
    }

    /**
     * Outcome of submitReviewKnowledge; onFailure carries a tip text, which may be empty.
     */
    interface ReviewKnowledgeCallback{
        void onSuccess();

        void onFailure(String tips);
    }

    /**
     * 复习报告 action
     */
    interface CSProReviewReportActions<V extends CSProReviewReportView> extends PresenterLifecycle<V> {
        void fetchReviewReport(String accessToken, long goodsId, int pathId, long recordId, int mode, long coursewareId);
        void submitReviewKnowledge(String accessToken, long goodsId, long courseId, int pathId, List<CSProUploadReviewKnowledge> answerList,ReviewKnowledgeCallback callback);
    }
}

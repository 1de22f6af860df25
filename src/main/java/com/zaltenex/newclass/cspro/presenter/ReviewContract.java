/*
 * Declares the view and presenter pair for review content: the presenter loads study resources and
 * review info, and the view receives review info, question info, errors and text messages.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProReviewQuestionInfo;
import com.velrono.data.server.cspro.entity.CSProStudyReviewInfo;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * 题目Contract
 */
public interface ReviewContract {
    interface ReviewView extends BaseView {
        void showStudyReviewInfo(CSProStudyReviewInfo studyReviewInfo);

        void showQuestionInfo(CSProReviewQuestionInfo questionInfoBk, boolean isReset);

        void showError(Throwable e, boolean isReset);

        void showMessage(String msg);
    }

    /**
     * Generic over the view type V, bounded by ReviewView, and gets its lifecycle methods from
     * PresenterLifecycle.
     */
    interface ReviewPresenter<V extends ReviewView> extends PresenterLifecycle<V> {
        void loadStudyResourcesByType(String token, long courseId, int stageId, long categoryId);

        void loadStudyReviewInfo(String token, long resourceId, long pathId, boolean isReset);
    }
}

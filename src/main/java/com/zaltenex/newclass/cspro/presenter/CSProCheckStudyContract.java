/*
 * Declares the study check contract: a presenter bound to a View2 through PresenterLifecycle runs
 * checkStudy, and the result can reach a view or a Callback.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProCheckStudyResult;
import com.zaltenex.newclass.studycenter.callback.StudyPlanCallback;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface CSProCheckStudyContract
{

    interface View2 extends BaseView {
        void showCheckResult(CSProCheckStudyResult bean);
    }

    interface Callback {
        void onCheckSuccess(CSProCheckStudyResult result);
        void onCheckError(Throwable t);
    }

    interface Presenter<V extends CSProCheckStudyContract.View2> extends PresenterLifecycle<V> {
        /**
         * Reports through the StudyPlanCallback argument, not through the Callback interface
         * declared above.
         */
        void checkStudy(String token, long userId, long goodsId,StudyPlanCallback callback);
    }
}

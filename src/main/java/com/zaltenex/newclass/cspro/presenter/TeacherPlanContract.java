/*
 * Declares the view and presenter for a teacher plan: whether the user is first planning, and a
 * plan's detail or an error.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface TeacherPlanContract {

    interface TeacherPlanView extends BaseView {
        void showFirstPlanning(boolean firstPlanning);

        void showTeacherPlanError(Throwable throwable);

        void showTeacherPlanDetail(CSProTeacherPlanDetailBean csProTeacherPlanDetailBean);
    }


    /**
     * Generic over the view type so implementations can bind to a subtype of TeacherPlanView.
     */
    interface TeacherPlanPresenter<T extends TeacherPlanView> extends PresenterLifecycle<T> {

        void loadFirstPlanning(long uid);

        void loadTeacherPlanDetail(long uid, long planId);
    }
}

/*
 * Declares the teacher plan contract between a view that shows a plan or an error and the
 * presenter that loads it.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.zaltenex.newclass.studycenter.callback.TeacherPlanDetailCallback;
import com.lorlanex.android.platform.mvp.BaseView;

public interface CSProTeacherPlanContract {

    interface View2 extends BaseView{

        void showTeacherPlan(CSProTeacherPlanDetailBean bean);

        void showTeacherPlanError(Throwable e);

    }

    /**
     * In CSProTeacherPlanPresenter, a non-null callback given to loadTeacherPlanDetail receives
     * the result in place of the view's show methods, and loadTeacherPlan passes none.
     */
    interface Presenter {

        /**
         * 加载老师学习建议
         */
        void loadTeacherPlanDetail(String token, int termScheduleId, long categoryId, TeacherPlanDetailCallback callback);

        /**
         * 加载老师学习建议
         */
        void loadTeacherPlan(String token, int termScheduleId, long categoryId);

    }
}

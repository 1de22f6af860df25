/*
 * Declares the presenter and view sides of the CSPro contract. The presenter accepts requests for
 * settings, for updating one setting, for uploading a daily study setting and for a teacher plan
 * detail. The view receives a task id, a cut task, a common result, one teacher plan or a list of
 * them, and three separate error callbacks.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.velrono.data.server.response.CommonRes;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public interface CSProContract {

    interface Presenter<T extends View2> extends PresenterLifecycle<T> {

        void requestSettings(long classId, long userId);

        void requestUpdateSettings(long classId, long userId, long categoryId, long settingId, boolean isOn, int operateType);

        void uploadDailySetting(DailyStudySettingV3UploadBean uploadBean, int categoryId, int operateType, long categoryBeanId, String token, int startTimeRange);

        void requestPlanDetail(long classId);
    }

    /**
     * Errors are split over showQueryError, showLoadFailure and showFetchError, so an
     * implementation has to handle each of them on its own.
     */
    interface View2 extends BaseView {

        void showTaskId(long taskId);

        void showCutTask(CSProCutTaskMsg cutTask);

        void showCommonResult(CommonRes.CommonDataBean commonDataBean);

        void showQueryError(Throwable throwable);

        void showTeacherPlan(CSProTeacherPlanDetailBean bean);

        void showTeacherPlans(List<CSProTeacherPlanDetailBean> teacherPlans);

        void showLoadFailure(Throwable throwable);

        void showFetchError(Throwable throwable);
    }

}

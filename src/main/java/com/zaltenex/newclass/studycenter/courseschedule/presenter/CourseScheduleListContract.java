/*
 * Defines the schedule-list screen contract. Presenter.loadScheduleList(categoryId) loads a list
 * that arrives through View2.showScheduleList. Failures go to showError, and onTokenInvalid is
 * called when a response reports an invalid token.
 */
package com.zaltenex.newclass.studycenter.courseschedule.presenter;

import com.zaltenex.newclass.studycenter.courseschedule.entity.CourseScheduleInfoList;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface CourseScheduleListContract {

    interface View2 extends BaseView {

        /**
         * 展示课程列表
         */
        void showScheduleList(CourseScheduleInfoList infoList);

        void showError(Throwable e);

        void onTokenInvalid();
    }

    interface Presenter extends PresenterLifecycle<View2> {

        /**
         * 加载阶段课列表
         *
         * @param categoryId 方向ID
         */
        void loadScheduleList(int categoryId);
    }
}

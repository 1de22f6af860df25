/*
 * Pairs a view and a presenter for loading one schedule for a category: loadScheduleInfo ends in
 * showSchedule with a single CourseScheduleInfo, or in showError with the failure.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter;

import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface ScheduleContract {
    interface View extends BaseView {
        void showSchedule(CourseScheduleInfo scheduleInfo);
        void showError(Throwable throwable);
    }

    interface Presenter extends PresenterLifecycle<View> {
        void loadScheduleInfo(int categoryId);
    }
}

/*
 * Pairs a view and a presenter for loading the list of schedules for a category: loadSchedule ends
 * in showSchedules with a list of CourseScheduleInfo, or in showError with the failure.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter;

import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public interface ScheduleListContract {
    interface View extends BaseView {
        void showSchedules(List<CourseScheduleInfo> scheduleInfoList);
        void showError(Throwable throwable);
    }

    interface Presenter extends PresenterLifecycle<View> {
        void loadSchedule(int categoryId);
    }
}

/*
 * Declares the presenter and view pair for the study-schedule screen, covering loading, uploading
 * and polling until a schedule takes effect. The view also exposes its composite subscription so
 * the presenter can tie requests to it.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProStudyScheduleBean;
import com.velrono.data.server.cspro.entity.DailyStudySettingUploadBean;
import com.velrono.data.server.cspro.entity.NoticeSettingBean;
import com.lorlanex.android.platform.PageContract;
import com.lorlanex.android.platform.Startable;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface StudyScheduleContract {

    interface StudySchedulePresenter extends Startable {

        /**
         * 加载学习计划信息
         */
        void loadSchedule(int labelId, String token);

        /**
         * 上传排课信息
         */
        void uploadSchedule(List<DailyStudySettingUploadBean> sets, int categoryType,
                            NoticeSettingBean settingsBean,
                            String token);

        /**
         * 轮询排课是否生效
         */
        void enableSchedule(long baseTimestamp, String token, long categoryId, int studyLabelId, NoticeSettingBean settingsBean);

    }

    /**
     * The view's PageContract is typed on CSProAssistKitContract.CSProAssistKitActions, not on
     * StudySchedulePresenter.
     */
    interface StudyScheduleView extends PageContract<CSProAssistKitContract.CSProAssistKitActions> {

        CompositeSubscription getCompositeSubscription();

        void showUploadError(Throwable throwable);

        /**
         * Receives the data value of a successful upload response.
         */
        void showUploadResult(long data);

        void showLoadError(Throwable throwable);

        /**
         * DeprecatedStudySchedulePresenter passes the categoryId it polled here.
         */
        void showScheduleEnabled(long scheduleId);

        void showEnableError(Throwable throwable);

        void showSchedule(CSProStudyScheduleBean csProStudyScheduleBean);
    }
}

/*
 * Declares the knowledge master contract between a view and a presenter bound to it through
 * PresenterLifecycle. The presenter loads mastery data, days with unfinished work, daily tasks and
 * their statistics, and it uploads the daily study setting. The view has a show method for each
 * result and separate error methods for the mastery load and the unfinished-day load.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.CSProUnCompleteDay;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.velrono.data.server.response.CSProKnowledgeMasterRes;
import com.zaltenex.newclass.studycenter.callback.DailyStudySettingCallback;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface CSProKnowledgeMasterContract {
    interface View2 extends BaseView {

        void showKnowledgeMaster(CSProKnowledgeMasterRes res);

        void showKnowledgeMasterDetail(CSProKnowledgeMasterRes res);

        void showUnCompleteDay(CSProUnCompleteDay bean);

        void showKnowledgeError(Throwable e);

        void showUnCompleteError(Throwable e);

        void showDailyTaskId(long id);

        /**
         * Receives both the setting that was uploaded and the accompanying CSProCutTaskMsg in one
         * call.
         */
        void showSettingUpload(DailyStudySettingV3UploadBean bean, CSProCutTaskMsg msgBean);
    }

    interface Presenter extends PresenterLifecycle<View2> {

        void loadKnowledgeMaster(long goodsId, String clazzName, DailyStudySettingCallback callback);

        void loadUnCompleteDay(long userId, long goodsId);

        void uploadDailySetting(DailyStudySettingV3UploadBean setting, int channelId, int type, long goodsId, int classType);

        void loadDailyTasks(int classId, int day);

        void loadUnCompleteTask(long day);

        void loadTaskStatistics(int classId, int day);
    }

}

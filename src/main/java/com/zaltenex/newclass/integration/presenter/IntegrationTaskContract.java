package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.server.integration.entity.IntegrationTask;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

/**
 * My tasks: the task lists (1 newbie tasks, 2 daily tasks) and claiming a task's credit.
 */
public interface IntegrationTaskContract {

    interface View2 extends BaseView {
        void onTaskListLoaded(int type, List<IntegrationTask> data);

        void showLoadError(Throwable error);

        void onClaimTaskSuccess(IntegrationTask task);

        void onSubmitTaskFailed(Throwable error);

        void onError(Throwable t);
    }
}

package com.zaltenex.newclass.interactivelesson.presenter;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * Marks a task of an interactive lesson finished.
 */
public interface TaskCompletedContract {

    interface TaskView extends BaseView {
        void onUploadProgressSuccess(int progress);

        void onUploadProgressFailed(Throwable throwable);
    }

    interface TaskPresenter extends PresenterLifecycle<TaskView> {
        /** Reports the task (its id) finished. */
        void uploadTaskProgress(int taskId, String token);
    }
}

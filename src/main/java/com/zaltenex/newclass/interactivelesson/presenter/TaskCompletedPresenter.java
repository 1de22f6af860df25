/*
 * Sends one finish request per call through the loading wrapper and reports success or the error
 * to the view.
 */
package com.zaltenex.newclass.interactivelesson.presenter;

import com.velrono.data.DataApiFactory;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.mvp.RxHelper;

/**
 * Stores a task as finished (isFinished 2), which unlocks the next task of the list.
 */
public class TaskCompletedPresenter extends BasePresenter<TaskCompletedContract.TaskView> implements TaskCompletedContract.TaskPresenter {

    static final int FINISHED = 2;

    @Override
    public void uploadTaskProgress(int taskId, String token) {
        // Success hands back the taskId it was given, not a value from the response; checked turns
        // an unsuccessful answer into an error.
        RxHelper.subscribeWithLoading(DataApiFactory.getInstance().getInteractiveLessonApi()
                        .finishTask(taskId, FINISHED, token).flatMap(CourseListPresenter::checked),
                getCompositeSubscription(), getMvpView(),
                res -> getMvpView().onUploadProgressSuccess(taskId),
                e -> getMvpView().onUploadProgressFailed(e));
    }
}

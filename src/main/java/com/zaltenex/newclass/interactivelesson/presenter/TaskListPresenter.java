/*
 * Both loads go through the loading wrapper and checked, so an unsuccessful answer and a network
 * failure reach the same error callback.
 */
package com.zaltenex.newclass.interactivelesson.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.interactivelesson.InteractiveLessonApi;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskListInfo;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.mvp.RxHelper;

import rx.Observable;

/**
 * Loads a lesson with its tasks, and the game a game task opens.
 */
public class TaskListPresenter extends BasePresenter<TaskListContract.StudyLogView> implements TaskListContract.StudyLogPresenter {

    @Override
    public void getTaskListInfo(int lessonId, String token) {
        InteractiveLessonApi api = DataApiFactory.getInstance().getInteractiveLessonApi();
        // zip pairs the lesson answer with the task-list answer in one info object; if either
        // request fails or is unsuccessful, the whole load errors and showTaskList is not called.
        Observable<InteractiveLessonTaskListInfo> info = Observable.zip(
                api.getLessonInfo(lessonId, token).flatMap(CourseListPresenter::checked),
                api.getTaskList(lessonId, token).flatMap(CourseListPresenter::checked),
                (lesson, tasks) -> new InteractiveLessonTaskListInfo(lesson.getData(), tasks.getData()));
        RxHelper.subscribeWithLoading(info, getCompositeSubscription(), getMvpView(),
                taskListInfo -> getMvpView().showTaskList(taskListInfo),
                e -> getMvpView().onLoadError(e));
    }

    @Override
    public void getVideoGameInfo(long gameId, String token) {
        // Game failures go to onGameError, kept apart from task-list errors.
        RxHelper.subscribeWithLoading(DataApiFactory.getInstance().getInteractiveLessonApi().getGameInfo(gameId, token).flatMap(CourseListPresenter::checked),
                getCompositeSubscription(), getMvpView(),
                res -> getMvpView().showGameInfo(res.getData()),
                e -> getMvpView().onGameError(e));
    }
}

/*
 * Keeps the task list and the game on separate success and error callbacks.
 */
package com.zaltenex.newclass.interactivelesson.presenter;

import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskListInfo;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * A lesson's tasks, and the game of a game task.
 */
public interface TaskListContract {

    interface StudyLogView extends BaseView {
        void showTaskList(InteractiveLessonTaskListInfo taskListInfo);

        /**
         * Reached when the lesson or its task list fails to load.
         */
        void onLoadError(Throwable throwable);

        void showGameInfo(InteractiveGameInfo gameInfo);

        /**
         * Reached only by the game request.
         */
        void onGameError(Throwable throwable);
    }

    interface StudyLogPresenter extends PresenterLifecycle<StudyLogView> {
        void getTaskListInfo(int lessonId, String token);

        void getVideoGameInfo(long gameId, String token);
    }
}

/*
 * Pairs the video player's view with its presenter. The presenter registers itself through
 * setPresenter. Each request method takes a CompositeSubscription that holds the running request
 * so the caller can cancel it. Results come back through the matching on…Loaded callbacks, and
 * failures through the error or login callbacks.
 */
package com.zaltenex.newclass.videov1.presenter;

import android.content.Context;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonDetail;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.entity.CheckPointLessonWeiKeTask;
import com.velrono.data.server.entity.VideoDPLog;
import com.velrono.data.server.response.VideoTagRes;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * The video player's loads and study logs: the course's lessons, the lesson detail, a task's tags
 * and micro-lessons, and the play logs sent back.
 */
public interface StudyLogContract {

    interface StudyLogView {
        void setPresenter(StudyLogPresenter studyLogPresenter);

        void onLessonListLoaded(List<DBLesson> dbLessonList);

        void onLessonListModelsLoaded(List<LessonListModel> lessonListModels);

        /**
         * In StudyLogPresenterImpl the position passed is 0, and the size is the task's
         * micro-lesson count, or 0 when the task has none.
         */
        void onWeikeTaskLoaded(CheckPointLessonWeiKeTask weikeTask, int videoCurrentPosition, int totalWeikeDataSize);

        void onVideoTagLoaded(VideoTagRes.VideoTag videoTag);

        void onLessonDetailLoaded(LessonDetail lessonDetail);

        /**
         * Receives either the error carried by an unsuccessful response or the failure of the
         * request itself.
         */
        void onLessonDetailError(Throwable e);

        /**
         * Called instead of onLessonDetailError when the lesson detail request fails with a login
         * expiry.
         */
        void onLoginExpired();

        /**
         * Receives the status code of the response to an uploaded play log.
         */
        void onStatusChanged(int status);
    }

    interface StudyLogPresenter {
        void requestLessonList(Context context, CompositeSubscription subscriptions, int courseId);

        void requestLessonListModels(CompositeSubscription subscriptions, int courseId, int goodsId);

        void requestLessonDetail(CompositeSubscription subscriptions, int lessonId, int taskId);

        void requestLessonExtras(CompositeSubscription subscriptions, int lessonId);

        void refreshParagraphHomework(CompositeSubscription subscriptions, int taskId, int lessonId);

        void uploadVideoLog(CompositeSubscription subscriptions, VideoDPLog videoDPLog);

        /**
         * In StudyLogPresenterImpl this sends nothing; the values are only logged.
         */
        void uploadStudyDuration(int lessonId, int courseId, int goodsId, int durationSec, boolean completed, int videoSecondsLength);
    }
}

/*
 * Every request builds a server Observable and runs it through load. load subscribes on the io
 * scheduler, delivers results on the main thread, and adds the subscription to the caller's
 * CompositeSubscription so it can be cancelled with the screen. Results reach the StudyLogView
 * given to the constructor. Lesson detail failures and login expiry go to the view, while other
 * failures are only logged. Study duration is written to the log and not sent.
 */
package com.zaltenex.newclass.videov1.presenter;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.models.CourseLessonListModel;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.entity.VideoDPLog;
import com.velrono.data.server.exception.LoginExpiredException;
import com.velrono.data.server.response.CheckPointLessonWeiKeTaskRes;
import com.velrono.data.server.response.LessonDetailRes;
import com.velrono.data.server.response.VideoTagRes;
import com.zaltenex.newclass.utils.SessionHelper;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads what the video player shows from the server and sends its play logs back.
 */
public class StudyLogPresenterImpl implements StudyLogContract.StudyLogPresenter {

    private final Context mContext;
    private final StudyLogContract.StudyLogView mView;

    public StudyLogPresenterImpl(Context context, StudyLogContract.StudyLogView view) {
        // Keeps the application context rather than the caller's context.
        mContext = context.getApplicationContext();
        mView = view;
        // Registers with the view at construction, so the view holds its presenter before any
        // request is made.
        mView.setPresenter(this);
    }

    private static <T> void load(CompositeSubscription subscriptions, Observable<T> source, Action1<T> onNext,
                                 Action1<Throwable> onError) {
        // Server work runs on the io scheduler, and onNext and onError are delivered on the main
        // thread, so view callbacks can touch UI.
        Subscription subscription = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onError.call(e);
                    }

                    @Override
                    public void onNext(T t) {
                        onNext.call(t);
                    }
                });
        // With null subscriptions the request still runs, but the caller has nothing to cancel it
        // with.
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    private Observable<List<LessonListModel>> lessonListModels(int courseId, int goodsId) {
        // A null response or null lesson list becomes an empty list, so callers check isEmpty
        // instead of null.
        return DataApiFactory.getInstance().getServerApi()
                .getCourseLessonList(courseId, SessionHelper.getToken(), SessionHelper.getUserId(), goodsId, null)
                .map(model -> model == null || model.lessonListModels == null
                        ? new ArrayList<LessonListModel>() : model.lessonListModels);
    }

    @Override
    public void requestLessonList(Context context, CompositeSubscription subscriptions, int courseId) {
        // Only the first lesson group becomes the play list. An empty result or a group without
        // lessons produces no callback.
        load(subscriptions, lessonListModels(courseId, 0), models -> {
            // the play list is the course's first lesson group
            if (!models.isEmpty() && models.get(0).getLessons() != null) {
                mView.onLessonListLoaded(models.get(0).getLessons());
            }
        }, e -> Logger.logException(this, e));
    }

    @Override
    public void requestLessonListModels(CompositeSubscription subscriptions, int courseId, int goodsId) {
        load(subscriptions, lessonListModels(courseId, goodsId), mView::onLessonListModelsLoaded,
                e -> Logger.logException(this, e));
    }

    @Override
    public void requestLessonDetail(CompositeSubscription subscriptions, int lessonId, int taskId) {
        // A taskId of 0 or less is passed as null instead of a number.
        load(subscriptions, DataApiFactory.getInstance().getBookApi().getLessonDetails(SessionHelper.getToken(),
                lessonId, taskId > 0 ? taskId : null, null), (LessonDetailRes res) -> {
            // An answer the server marks as unsuccessful is reported through onLessonDetailError
            // with the exception built from the response.
            if (res.isSuccessful()) {
                mView.onLessonDetailLoaded(res.data);
            } else {
                mView.onLessonDetailError(res.getHqException());
            }
        }, e -> {
            // A LoginExpiredException goes to onLoginExpired, and every other failure goes to
            // onLessonDetailError.
            if (e instanceof LoginExpiredException) {
                mView.onLoginExpired();
            } else {
                mView.onLessonDetailError(e);
            }
        });
    }

    @Override
    public void requestLessonExtras(CompositeSubscription subscriptions, int lessonId) {
        load(subscriptions, DataApiFactory.getInstance().getServerApi().getVideoTags(lessonId), (VideoTagRes res) -> {
            // An unsuccessful tag response produces no callback and no log entry.
            if (res.isSuccessful()) {
                mView.onVideoTagLoaded(res.data);
            }
        }, e -> Logger.logException(this, e));
    }

    @Override
    public void refreshParagraphHomework(CompositeSubscription subscriptions, int taskId, int lessonId) {
        load(subscriptions, DataApiFactory.getInstance().getServerApi().getCheckPointLessonWeiKeTasks(
                SessionHelper.getToken(), taskId, lessonId), (CheckPointLessonWeiKeTaskRes res) -> {
            if (res.isSuccessful() && res.data != null) {
                // The micro-lesson count is 0 when weiCourse is null, and the position argument is
                // always 0.
                int size = res.data.weiCourse == null ? 0 : res.data.weiCourse.size();
                mView.onWeikeTaskLoaded(res.data, 0, size);
            }
        }, e -> Logger.logException(this, e));
    }

    @Override
    public void uploadVideoLog(CompositeSubscription subscriptions, VideoDPLog log) {
        // A null log is dropped before any request is made.
        if (log == null) {
            return;
        }
        // speed is sent as its string form, so 1.5 becomes "1.5". The response's status code is
        // handed to onStatusChanged.
        load(subscriptions, DataApiFactory.getInstance().getServerApi().saveVideoLog(SessionHelper.getToken(),
                log.lessonId, log.length, log.status, log.tutorType, log.position, log.startTime, log.video_src,
                log.type, log.goods_id, log.startPosition, log.classes, log.product_id, String.valueOf(log.speed),
                log.play_length, log.course_id, log.resourceId, log.logBusinessType, log.groupId),
                res -> mView.onStatusChanged(res.getStatusCode()), e -> Logger.logException(this, e));
    }

    /**
     * The data layer has no endpoint for the study time of a course lesson; the time is logged,
     * and the lesson's play log (uploadVideoLog) carries the same length.
     */
    @Override
    public void uploadStudyDuration(int lessonId, int courseId, int goodsId, int durationSec, boolean completed,
                                    int videoSecondsLength) {
        // Only a log line is written; nothing reaches the server from this method.
        Logger.i(this, "study duration lesson %d course %d goods %d: %d s of %d s, completed %b", lessonId,
                courseId, goodsId, durationSec, videoSecondsLength, completed);
    }
}

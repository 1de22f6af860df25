/*
 * Fetches the room's recent lesson and drives the course panel. Suite join and teacher callbacks
 * close the panel, status callbacks open it, and attaching a view opens it while the live stream
 * is off. loadCourse runs an HTTP GET on an io thread, parses the first lesson and delivers it on
 * the main thread. There the view renders it, and a TeacherOnlineEvent is posted once with the
 * teacher uid or 0. destroy unregisters the listener, fires destroySignal to drop any pending
 * load, and destroys the view.
 */
package com.zaltenex.edu.app.course;

import com.zaltenex.edu.EduLauncher;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.base.model.HTTPBaseModel;
import com.zaltenex.edu.module.teacher.event.TeacherOnlineEvent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerAdapter;
import com.zaltenex.liveclass.SuiteService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import lib.live.common.net.http.request.RequestBuilder;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class CoursePresenter implements CourseContract.CoursePresenterApi {

    private static final String TAG = "CoursePresenter";
    private CourseService roomState;
    private EduLauncher launcher;
    private CourseContract.CourseViewApi view;
    /**
     * Emits once in destroy so takeUntil drops any load still in flight. It is null afterwards.
     */
    private PublishSubject<String> destroySignal;
    private SuiteService suiteService;
    private SuiteListener suiteListener = new SuiteListenerAdapter() {
        @Override
        public void onJoinResult(boolean success, int error, String msg) {
            // Only a successful join while the suite reports a teacher closes the panel. A failed
            // join leaves the panel as it is.
            if (success && suiteService.getTeacherUid() != 0) {
                notifyHide();
            }
        }

        @Override
        public void onTeacherChanged(long teacherUid) {
            notifyHide();
        }

        @Override
        public void onStatusChanged(int status) {
            // Every status change opens the panel, and the view's openPanel in turn calls
            // loadCourse again.
            notifyShow();
        }
    };
    /**
     * Guards TeacherOnlineEvent so it is posted only for the first result delivered to an attached
     * view.
     */
    private boolean teacherNotified = false;

    public CoursePresenter(EduLauncher launcher, CourseService roomState, SuiteService suiteService) {
        this.roomState = roomState;
        this.suiteService = suiteService;
        this.launcher = launcher;

        suiteService.addListener(suiteListener);

        destroySignal = PublishSubject.create();
    }

    private void notifyShow() {
        if (view != null) {
            view.openPanel();
        }
    }

    private void notifyHide() {
        if (view != null) {
            view.closePanel();
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        // The listener is removed first, so suite callbacks cannot reopen the panel during
        // teardown.
        if (suiteListener != null) {
            suiteService.removeListener(suiteListener);
            suiteListener = null;
        }
        if (destroySignal != null) {
            // Emitting completes the load chain through takeUntil. Nulling the field makes a
            // second destroy skip this block.
            destroySignal.onNext("destroy");
            destroySignal.onCompleted();
            destroySignal = null;
        }

        if (view != null) {
            view.destroy();
        }
    }

    @Override
    public void loadCourse() {
        Observable.create(new Observable.OnSubscribe<CourseData>() {
            @Override
            public void call(Subscriber<? super CourseData> subscriber) {
                CourseData result = null;
                try {
                    String resultStr = new RequestBuilder()
                            .url("http://api.example/live/getRecentLessonClassByClassIds?")
                            .method("GET")
                            .param("_os", "1")
                            .param("_v", "2.4.9")
                            .param("_t", "" + System.currentTimeMillis())
                            .param("ids", "" + launcher.getRoomid())
                            .param("__appid", launcher.getAppId())
                            .param("org_id", "" + launcher.getOrgId())
                            .build()
                            .execute();
                    Logger.debug(TAG, "resp: " + resultStr);
                    String respJson = resultStr;
                    HTTPBaseModel<List<CourseData>> resp = new Gson().fromJson(respJson,
                            new TypeToken<HTTPBaseModel<List<CourseData>>>() {
                            }.getType());

                    // A result is kept only when the status code is 0 and the list is non-empty.
                    // In every other case, including any exception caught below, result stays
                    // null.
                    if (resp.getStatus().getCode() == 0 && resp.getData() != null
                            && resp.getData().size() > 0) {
                        // Only the first lesson in the list is used.
                        result = resp.getData().get(0);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "connect filter server fail: " + e.getMessage());
                }

                // onNext is called even when result is null. A failed or empty fetch still reaches
                // the subscriber and can post the one-time teacher event with uid 0.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .takeUntil(destroySignal)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(TAG, e.getMessage());
                    }

                    @Override
                    public void onNext(CourseData courseData) {
                        // Results that arrive with no view attached are dropped without setting
                        // teacherNotified, so a later load can still post the event.
                        if (view != null) {
                            if (courseData != null) {
                                view.showCourse(courseData);
                            }
                            if (!teacherNotified) {
                                teacherNotified = true;
                                // 仅首次通知老师 uid
                                EventBus.getDefault().post(new TeacherOnlineEvent(
                                        courseData != null ? courseData.teacherUid : 0));
                            }
                        }
                    }
                });
    }

    @Override
    public void attachView(CourseContract.CourseViewApi view) {
        this.view = view;

        // The panel opens at attach time only while the live stream is off. With the stream on, it
        // waits for a suite status callback.
        if (!roomState.isStreamOn()) {
            notifyShow();
        }
    }
}

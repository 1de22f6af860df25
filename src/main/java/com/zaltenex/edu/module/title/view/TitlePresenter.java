/*
 * Feeds the classroom title bar from course state and event-bus notifications. On attachView it
 * pushes the current network quality, courseware and share visibility, class list and notice red
 * dot; after that, each notification updates the matching part of the view when one is attached.
 * Some state is kept even with no view: shareAllowed from ShareEnableEvent and classStarted from
 * StreamStateEvent, so a later attachView or isStarted call sees it. A course listener registered
 * in the constructor is removed in destroy.
 */
package com.zaltenex.edu.module.title.view;

import android.os.SystemClock;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.EduLauncher;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.app.event.ShareEnableEvent;
import com.zaltenex.edu.component.courseware.CoursewareComponent;
import com.zaltenex.edu.component.courseware.event.CoursewareVisibilityEvent;
import com.zaltenex.edu.course.manager.CourseListener;
import com.zaltenex.edu.course.manager.CourseListenerAdapter;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.chat.event.ChatEvent;
import com.zaltenex.edu.feature.chat.event.TopMessageEvent;
import com.zaltenex.edu.feature.notice.event.ClassListEvent;
import com.zaltenex.edu.feature.notice.event.NoticeEvent;
import com.zaltenex.edu.feature.presenter.event.PresenterEvent;
import com.zaltenex.edu.feature.signal.NetworkQualityManager;
import com.zaltenex.edu.feature.signal.event.NetworkQualityEvent;
import com.zaltenex.edu.service.classinfo.ClassInfoProvider;
import com.zaltenex.edu.feature.stream.event.StreamStateEvent;
import com.zaltenex.edu.base.component.model.ComponentStatus;
import com.zaltenex.ghost.utils.StringUtils;
import com.zaltenex.im.ConnectState;

import lib.live.base.mvp.contract.BasePresenter;

public class TitlePresenter extends BasePresenter implements TitleContract.Presenter {
    private static final String TAG = "LC:TitlePresenter";

    private TitleContract.View view;
    /**
     * Last value from ShareEnableEvent; false until one arrives, so share stays hidden if the view
     * attaches before that.
     */
    private boolean shareAllowed;

    private EduLauncher launcher;
    private CoursewareComponent coursewareComponent;
    private ClassInfoProvider classInfoProvider;
    private NetworkQualityManager roomInfo;
    private CourseService courseManager;
    private CourseListener listener;

    /**
     * Elapsed-realtime reading taken when this presenter is built; the view subtracts it from the
     * current reading to show watch time.
     */
    private long startTime;
    private boolean classStarted;

    public TitlePresenter(CourseService courseManager, ClassInfoProvider classInfoProvider,
                          NetworkQualityManager roomInfo, CoursewareComponent componentService,
                          EduLauncher launcher) {
        Logger.d(TAG, "new TitlePresenter");
        this.classInfoProvider = classInfoProvider;
        this.courseManager = courseManager;

        // The result flag and code are ignored; any course change just makes the view reload the
        // course name.
        this.listener = new CourseListenerAdapter() {
            @Override
            public void onCourseChanged(boolean resault, int code) {
                TitlePresenter.this.onCourseChanged(code);
            }
        };
        this.courseManager.addListener(listener);
        this.roomInfo = roomInfo;
        this.coursewareComponent = componentService;
        this.launcher = launcher;
        startTime  = SystemClock.elapsedRealtime();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public boolean isStarted() {
        return classStarted;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Pairs with addListener in the constructor so the course service stops calling back into
        // this presenter.
        courseManager.removeListener(listener);
        Logger.d(TAG, "end");
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getCourseName() {
        return courseManager.getCourseName();
    }

    @Override
    public void refresh() {
        // 主动获取
        if (classInfoProvider != null) {
            classInfoProvider.refresh();
        }
    }

    // 接收通知
    public void onEventMainThread(CoursewareVisibilityEvent event) {
        if (this.view != null) {
            this.view.setCoursewareVisible(event.getVisible());
        }
    }

    @Override
    public void attachView(TitleContract.View view) {
        this.view = view;

        // Pushes the current state at once, so the view's widgets must exist before it attaches.
        view.setNetworkQuality(roomInfo.getNetworkQuality());
        view.setCoursewareVisible(coursewareComponent.getPublished());
        // Share shows only when both the last ShareEnableEvent and the launcher allow it.
        view.setShareVisible(shareAllowed && launcher.isShareEnable());
        view.setClassList(classInfoProvider.getClassList());
        // Any non-empty notice text lights the red dot.
        view.setNoticeRedDotVisible(!StringUtils.isEmpty(classInfoProvider.getNotice()));
    }

    // 接收通知
    public void onEventMainThread(ShareEnableEvent event) {
        shareAllowed = event.enabled;
        if (this.view != null) {
            this.view.setShareVisible(event.enabled && launcher.isShareEnable());
        }
    }

    // 接收通知
    public void onEventMainThread(ClassListEvent event) {
        if (view != null) {
            view.setClassList(event.getClassList());
        }
    }

    // 接收通知
    public void onEventMainThread(NoticeEvent event) {
        // During replay, notice updates leave the red dot as it is.
        if (view != null && !EduGlobals.isReplay) {
            view.setNoticeRedDotVisible(!StringUtils.isEmpty(event.getNotice()));
        }
    }

    @Override
    public int getOnlineCount() {
        return courseManager.getOnlineCount();
    }

    private void onCourseChanged(int code) {
        if (view != null) {
            view.showCourseName();
        }
    }

    // 接收通知
    public void onEventMainThread(NetworkQualityEvent event) {
        if (view != null) {
            view.setNetworkQuality(event.getQuality());
        }
    }

    // 接收通知
    public void onEventMainThread(ChatEvent event) {
        updateTopMessage(event.getTopMessage());
    }

    private void updateTopMessage(TopMessageEvent event) {
        if (view != null) {
            // LOADING hides the button and its dot; FAIL passes visible but not in class, which
            // the view also treats as hidden; SUCCESS takes both flags from the event. Any other
            // state leaves the view unchanged.
            if (event.getState() == ConnectState.LOADING) {
                view.setConsultationVisible(false, true);
                view.setConsultationRedDotVisible(false);
            } else if (event.getState() == ConnectState.FAIL) {
                view.setConsultationVisible(true, false);
                view.setConsultationRedDotVisible(false);
            } else if (event.getState() == ConnectState.SUCCESS) {
                view.setConsultationVisible(event.getConsultationVisible(), true);
                view.setConsultationRedDotVisible(event.getRedDotVisible());
            }
        }
    }

    // 接收通知
    public void onEventMainThread(PresenterEvent event) {
        if (view != null) {
            // A started event shows the bar and begins the watch-time ticker; otherwise the bar is
            // hidden, which in the view also stops the ticker.
            if (event.started) {
                view.show();
                view.startTiming();
            } else {
                view.hide();
            }
        }
    }

    // 接收通知
    public void onEventMainThread(StreamStateEvent event) {
        if (event.getStatus() == ComponentStatus.On) {
            if (view != null) {
                view.showLiveTiming();
            }
            // Stored whether or not a view is attached, so isStarted answers correctly when the
            // view checks it during creation.
            classStarted = true;
        } else {
            if (view != null) {
                view.hideLiveTiming();
            }
            classStarted = false;
        }
    }
}

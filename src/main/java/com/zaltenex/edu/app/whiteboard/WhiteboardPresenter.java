/*
 * Keeps a whiteboard panel in step with the whiteboard service, the suite and the event bus.
 * Service callbacks record the current frame step and the loading or login state. syncBoard then,
 * for a teacher whose suite app id is STUDENT, unpauses the board, picks the background color and
 * broadcasts WhiteboardStateEvent. Bus events about slot id, session flags, control, share
 * activity and share results show, hide or pause the board. setPausedState is the only place
 * paused changes, and it posts WhiteboardStateEvent only on a real change.
 */
package com.zaltenex.edu.app.whiteboard;

import com.zaltenex.edu.EduGlobals;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.RoleType;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.zaltenex.edu.app.events.ShareActiveEvent;
import com.zaltenex.edu.app.events.ShareResultEvent;
import com.zaltenex.edu.app.events.ShareStopEvent;
import com.zaltenex.edu.app.messages.AppTypeEvent;
import com.zaltenex.edu.app.messages.PlayEvent;
import com.zaltenex.edu.app.messages.SlotIdEvent;
import com.zaltenex.edu.app.whiteboard.event.WhiteboardStateEvent;
import com.zaltenex.edu.feature.session.event.SessionEnabledEvent;
import com.zaltenex.edu.feature.session.event.SessionVisibleEvent;
import com.zaltenex.edu.module.toolbar.view.event.ToolbarEvent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerAdapter;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.whiteboard.WhiteboardListener;
import com.zaltenex.whiteboard.WhiteboardListenerAdapter;
import com.zaltenex.whiteboard.WhiteboardService;

import lib.live.base.model.Orientation;
import lib.android.core.app.AppHolder;
import lib.live.base.mvp.contract.BasePresenter;

public class WhiteboardPresenter extends BasePresenter implements WhiteboardContract.Presenter {

    private static final String TAG = "WhiteboardPresenter";

    private WhiteboardContract.View2 view;
    private WhiteboardService whiteboardService;
    private CourseService userInfoHolder;
    private SuiteService suiteService;
    private SuiteListener suiteListener;
    private WhiteboardListener whiteboardListener;
    /**
     * Set from SlotIdEvent; the board is shown and visible only while this equals
     * RoleType.STUDENT.
     */
    private int currentAppId;
    /**
     * The last step from onGoFrame; steps 1, 4 and 5 get special handling in syncBoard and
     * ShareActiveEvent.
     */
    private int currentStep;
    /**
     * True after a step-5 frame, and cleared by the next synced frame of any other step.
     */
    private boolean teacherDrawing = false;
    protected Orientation orientation;
    /**
     * Gates retryLogin; it is set by a login failure or status 0 and cleared by a frame or status
     * 4, but only while a view is attached.
     */
    private boolean loginFailed = false;
    private boolean paused = false;
    /**
     * Both flags start true and are updated by the session events; isVisible requires both.
     */
    protected boolean appVisible = true;
    protected boolean hostVisible = true;

    public WhiteboardPresenter(SuiteService suiteService, WhiteboardService whiteboardService, CourseService userInfoHolder) {
        this.userInfoHolder = userInfoHolder;
        this.suiteService = suiteService;
        this.suiteListener = new SuiteListenerAdapter() {
            @Override
            public void onSuiteChanged(int suiteId) {
                // A suite change clears the login failure and unpauses before hiding the board.
                resetLoginState();
                if (view != null) {
                    view.hideBoard();
                }
            }
        };
        this.suiteService.addListener(suiteListener);
        this.whiteboardService = whiteboardService;
        this.whiteboardListener = new WhiteboardListenerAdapter() {
            @Override
            public void onGoFrame(String id, int step) {
                Logger.info(TAG, "onGoFrame " + id + "," + step);

                // The step is stored before syncBoard because syncBoard reads it.
                currentStep = step;
                syncBoard();

                if (view != null) {
                    loginFailed = false;
                    view.hideLoading();
                }
            }

            @Override
            public void onStatusChanged(int code, int status) {
                // Status 4 clears the failure and hides loading, status 0 records a failure, and
                // other statuses are ignored; with no view attached nothing is recorded.
                if (status == 4) {
                    if (view != null) {
                        loginFailed = false;
                        view.hideLoading();
                    }
                } else if (status == 0) {
                    if (view != null) {
                        loginFailed = true;
                        view.showLoginError();
                    }
                }
            }

            @Override
            public void onLoading() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onLoginFail(int erroCode) {
                Logger.info(TAG, "login whiteboard fail " + erroCode);
                if (view != null) {
                    loginFailed = true;
                    view.showLoginError();
                }
            }
        };
        this.whiteboardService.addListener(whiteboardListener);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        suiteService.removeListener(suiteListener);
        suiteListener = null;
        whiteboardService.removeListener(whiteboardListener);
        whiteboardListener = null;
    }

    @Override
    public boolean isVisible() {
        // For example, with both session flags true and currentAppId equal to RoleType.STUDENT
        // this is true; if either flag is false, it is false.
        return hostVisible && appVisible && currentAppId == RoleType.STUDENT;
    }

    private void refreshVisibility() {
        if (view == null) {
            return;
        }

        // Only landscape, outside the Main slot and on the STUDENT id changes the display; in
        // every other case it is left as it is.
        if (orientation == Orientation.Landscape && view.getAppSlot() != AppSlot.Main && currentAppId == RoleType.STUDENT) {
            if (isVisible()) {
                view.showDisplay();
            } else {
                view.hideDisplay();
            }
        }
    }

    public void onEventMainThread(SessionEnabledEvent event) {
        appVisible = event.isEnabled();
        refreshVisibility();
    }

    public void onEventMainThread(SessionVisibleEvent event) {
        hostVisible = event.isVisible();
        refreshVisibility();
    }

    public void onEventMainThread(SlotIdEvent event) {
        // The id is stored before the view check, so it is kept even while no view is attached.
        currentAppId = event.getSlotId();

        if (view == null) {
            return;
        }

        if (currentAppId == RoleType.STUDENT && !paused) {
            view.showBoard();
        } else {
            view.hideBoard();
            // Hiding the board here also sends PlayEvent(MODE_LOCAL, false).
            de.greenrobot.event.EventBus.getDefault().post(new PlayEvent(PlayEvent.MODE_LOCAL, false));
        }
    }

    private void resetLoginState() {
        loginFailed = false;
        setPausedState(false);
    }

    @Override
    public void retryLogin() {
        // Logs in again only after a recorded failure.
        if (whiteboardService != null && loginFailed) {
            whiteboardService.login();
        }
    }

    @Override
    public WhiteboardService getWhiteboardService() {
        return whiteboardService;
    }

    @Override
    public void attachView(WhiteboardContract.View2 view) {
        this.view = view;
        // Read from globals only once; ScreenOrientationChangedEvent keeps it current afterwards.
        if (orientation == null) {
            orientation = EduGlobals.getOrientation(AppHolder.get());
        }
    }

    public void onEventMainThread(ScreenOrientationChangedEvent event) {
        // Only stores the orientation; the next refreshVisibility reads it.
        orientation = event.getOrientation();
    }

    public void onEventMainThread(ToolbarEvent event) {
        // Any toolbar event retries a failed login.
        if (loginFailed) {
            retryLogin();
        }
    }

    public void onEventMainThread(ShareResultEvent event) {
        if (event.success) {
            // Only a teacher with a paused board is unpaused here; the board is then shown and
            // AppTypeEvent(Other) is posted.
            if (view != null && paused && userInfoHolder.isTeacher()) {
                setPausedState(false);
                view.showBoard();
                de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(AppType.Other));
            }
        }
    }

    public void onEventMainThread(ControlEvent event) {
        if (view == null) {
            return;
        }

        if (currentAppId != RoleType.STUDENT) {
            return;
        }

        if (paused) {
            return;
        }

        // Types other than Other and Control toggle the whole board. Control toggles only the
        // display, and only outside Main. Other is ignored.
        if (event.appType != AppType.Other && event.appType != AppType.Control) {
            if (event.hidden) {
                view.hideBoard();
            } else {
                view.showBoard();
            }
        } else if (event.appType == AppType.Control && view.getAppSlot() != AppSlot.Main) {
            if (event.hidden) {
                view.hideDisplay();
            } else {
                view.showDisplay();
            }
        }
    }

    public void onEventMainThread(ShareActiveEvent event) {
        if (event.active && view != null) {
            // In the Main slot, while the suite app id is TEACHER, an active share first posts
            // AppTypeEvent(Teacher).
            if (view.getAppSlot() == AppSlot.Main && suiteService.getAppId() == RoleType.TEACHER) {
                de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(AppType.Teacher));
            }

            // Step 5 pauses the board; outside the main slot it leaves fullscreen first and sends
            // PlayEvent(MODE_LOCAL, false).
            if (currentStep == 5) {
                if (view.getAppSlot() == AppSlot.Main) {
                    de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(AppType.Teacher));
                }
                view.hideBoard();
                setPausedState(true);
                if (view.getAppSlot() != AppSlot.Main) {
                    if (view.isFullscreen()) {
                        view.toggleFullscreen();
                    }
                    de.greenrobot.event.EventBus.getDefault().post(new PlayEvent(PlayEvent.MODE_LOCAL, false));
                }
            }
        }
    }

    private void syncBoard() {
        if (view == null) {
            return;
        }

        // Syncing requires an attached view, a suite app id of STUDENT and a teacher user, checked
        // in that order.
        if (suiteService.getAppId() != RoleType.STUDENT) {
            return;
        }

        if (!userInfoHolder.isTeacher()) {
            return;
        }

        // A paused board is brought back: ShareStopEvent is posted first, then the board is shown
        // and unpaused.
        if (paused) {
            de.greenrobot.event.EventBus.getDefault().post(new ShareStopEvent());
            view.showBoard();
            setPausedState(false);
        }

        // For example, frames at step 5 and then step 2: step 5 sets teacherDrawing, and step 2
        // posts AppTypeEvent(Other) here and clears it.
        if (teacherDrawing && currentStep != 5) {
            de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(AppType.Other));
            teacherDrawing = false;
        }

        // Step 1 outside the Main slot also posts AppTypeEvent(Other).
        if (currentStep == 1) {
            if (view.getAppSlot() != AppSlot.Main) {
                de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(AppType.Other));
            }
        } else if (currentStep == 5) {
            teacherDrawing = true;
        }

        // Steps 4 and 5 share one background color and all other steps use the other; the view
        // ignores a color equal to its current one.
        if (currentStep == 5 || currentStep == 4) {
            view.setBgColor(0xFF413332);
        } else {
            view.setBgColor(0xFFFFFFFF);
        }

        // Posted on every sync that passes the guards, in addition to any post from
        // setPausedState.
        de.greenrobot.event.EventBus.getDefault().post(new WhiteboardStateEvent(teacherDrawing, paused));
    }

    private void setPausedState(boolean paused) {
        // Posting only on a change keeps repeated calls with the same value silent.
        if (this.paused != paused) {
            this.paused = paused;
            de.greenrobot.event.EventBus.getDefault().post(new WhiteboardStateEvent(teacherDrawing, this.paused));
        }
    }
}

/*
 * Drives a camera view from three inputs: RTC engine callbacks, suite user-info updates and
 * EventBus events delivered on the main thread. It keeps one current stream id, where 0 means
 * none. onStreamRemoved makes a given id current and plays it through playCurrentStream and
 * playStream. In landscape, outside the Main slot, when the camera may not be shown, it instead
 * stops playback with a placeholder and sets pendingShow until a portrait orientation event
 * arrives. sessionActive and cameraEnabled together decide canShowCamera. The empty hooks
 * (onUserInfoLoaded, onStreamStarted, onStreamReady, onStreamStateChanged, onStreamReset) are
 * filled in by subclasses.
 */
package com.zaltenex.edu.app.camera.view;

import lib.live.base.mvp.contract.BasePresenter;

import android.text.TextUtils;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.RoleType;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.zaltenex.edu.app.messages.AppTypeEvent;
import com.zaltenex.edu.app.messages.SlotIdEvent;
import com.zaltenex.edu.app.events.StreamEvent;
import com.zaltenex.edu.app.whiteboard.event.WhiteboardStateEvent;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;
import com.zaltenex.edu.feature.session.event.SessionEnabledEvent;
import com.zaltenex.edu.feature.session.event.SessionVisibleEvent;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.edu.trtc.RtcCallback;
import com.zaltenex.edu.trtc.RtcListener;
import com.zaltenex.edu.trtc.StreamSource;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerAdapter;
import com.zaltenex.liveclass.SuiteService;

import java.util.Map;

public class CameraPresenter extends BasePresenter implements CameraContract.Presenter {
    private static final String TAG = "CameraPresenter";

    /**
     * Null between detachView and attachView. Public entry points check it, while playStream and
     * resetView rely on their callers having checked.
     */
    protected CameraContract.View2 view;

    /////////// camera stream ///////////////////
    protected int roleType;
    protected MediaService rtcEngine;

    /**
     * Both flags start true and are changed only by the session events. canShowCamera needs both
     * to be true.
     */
    protected boolean sessionActive = true;
    protected boolean cameraEnabled = true;

    protected lib.live.base.model.Orientation orientation;
    /**
     * 0 means no current stream. Set by onStreamRemoved, and in subclasses also by stream
     * selection.
     */
    protected long streamId;

    protected RtcListener rtcListener;
    private com.google.gson.Gson gson;

    /**
     * Replaced as a whole on each user-info update. Keys are ids as decimal strings, and each
     * value is split on commas as "name,avatar".
     */
    protected Map<String, String> userInfoMap;
    protected SuiteService suiteService;
    protected SuiteListener suiteListener;

    protected boolean whiteboardOpen = false;
    protected boolean whiteboardFullscreen = false;

    // 横屏下无法显示时,等切回竖屏再播放
    protected boolean pendingShow;

    /**
     * In this class it is only read, in the ControlEvent handler, and defaults to false.
     * Subclasses set it.
     */
    protected boolean manualSelect = false;
    /**
     * True while the overlay has been shown for a visible stream. Only the false branch of
     * updateStreamVisibility reads it, so app state is posted once per hide.
     */
    protected boolean streamVisible = false;

    /**
     * Set before calling updateStreamVisibility so that a nested playCurrentStream from that call
     * cannot repeat the check.
     */
    private boolean firstStreamReady = false;
    protected long userId;

    public CameraPresenter(MediaService rtcEngine, SuiteService suiteService) {
        this.rtcEngine = rtcEngine;

        // Maps engine callbacks onto this presenter. After an error, the current stream is cleared
        // through onStreamRemoved(0) before the view shows the error.
        rtcListener = new RtcCallback() {
            @Override
            public void onVideoStreamStart(long streamId) {
                onStreamStarted(streamId);
            }

            @Override
            public void onAudioStreamStart(long streamId) {
                // Audio start is ignored for any stream except the current one.
                if (streamId == CameraPresenter.this.streamId && view != null) {
                    view.setAudioEnabled(true);
                }
            }

            @Override
            public void onVideoStateChanged(long streamId, boolean hasVideo) {
                onStreamStateChanged(streamId, hasVideo);
            }

            @Override
            public void onError(String s) {
                onStreamRemoved(0);
                if (view != null) {
                    view.showError();
                }
            }
        };
        this.rtcEngine.addListener(rtcListener);

        gson = new com.google.gson.Gson();
        this.suiteService = suiteService;

        suiteListener = new SuiteListenerAdapter() {
            @Override
            public void onUserInfoUpdate(long userId, String userInfo) {
                // The hook runs before userId is updated, so during onUserInfoLoaded the field
                // still holds the previous user id.
                CameraPresenter.this.userInfoMap = gson.fromJson(userInfo, Map.class);
                onUserInfoLoaded();

                CameraPresenter.this.userId = userId;
                updateStreamVisibility(userId);

            }
        };
        this.suiteService.addListener(suiteListener);
    }

    protected void onUserInfoLoaded() {
    }

    /**
     * Caller must have checked view for null. This is used only by playCurrentStream.
     */
    private void resetView() {
        view.clearView();
        onStreamReset();
    }

    protected void onStreamReset() {
    }

    /**
     * Unregisters both listeners before dropping references. After this, hasStream,
     * setStreamActive, getRoomId and setStreamSource dereference the null engine and must not be
     * called. selectStream checks for null.
     */
    @Override
    public void destroy() {
        super.destroy();

        rtcEngine.removeListener(rtcListener);
        suiteService.removeListener(suiteListener);

        suiteListener = null;
        suiteService = null;

        rtcListener = null;
        rtcEngine = null;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(CameraContract.View2 view) {
        this.view = view;
        // The orientation is read only once from global state. Later updates come from
        // ScreenOrientationChangedEvent.
        if (orientation == null) {
            // Takes the orientation only once. After that, ScreenOrientationChangedEvent keeps it current.
            orientation = EduGlobals.getScreenOrientation(lib.android.core.app.AppHolder.get());
        }
    }

    @Override
    public void selectStream(long streamId) {
        if (rtcEngine != null)
            rtcEngine.selectStream(streamId);
    }

    @Override
    public boolean hasStream(long streamId) {
        return rtcEngine.hasStream(streamId);
    }

    @Override
    public void setStreamActive(long streamId, boolean active) {
        rtcEngine.setStreamActive(streamId, active);
    }

    @Override
    public boolean canShowCamera() {
        return cameraEnabled && sessionActive;
    }

    @Override
    public void refreshStream() {
        playCurrentStream();
    }

    /**
     * Plays the current stream only if it is nonzero and the engine knows it. For example,
     * streamId 42 with hasStream(42) true leads to playStream(42). With streamId 0, or an unknown
     * id, the view is cleared and onStreamReset runs.
     */
    protected void playCurrentStream() {
        if (view != null) {
            if (streamId != 0 && hasStream(streamId)) {
                playStream(streamId);
                return;
            }
            resetView();
        }
    }

    /**
     * Makes the given id current; 0 clears it. Example of the blocked case: session disabled,
     * landscape, view in a non-Main slot. Playback is stopped with a placeholder and deferred, and
     * the name is not updated. Otherwise the name and avatar come from the map entry: "Ann,a.png"
     * gives name Ann and avatar a.png, while "Ann" sets only the name.
     */
    @Override
    public void onStreamRemoved(long streamId) {
        this.streamId = streamId;
        if (!canShowCamera() && orientation == lib.live.base.model.Orientation.Landscape && view != null && view.getAppSlot() != AppSlot.Main) {
            stopStream(true);
            pendingShow = true;
            return;
        }

        playCurrentStream();
        if (streamId > 0 && userInfoMap != null && view != null) {
            String strUserInfo = userInfoMap.get(String.valueOf(streamId));
            if (!TextUtils.isEmpty(strUserInfo)) {
                final String[] userInfo = strUserInfo.split(",");
                if (userInfo != null && userInfo.length > 0) {
                    view.setName(userInfo[0]);
                    if (userInfo.length > 1) {
                        view.setAvatar(userInfo[1]);
                    }
                }
            }
        }
    }

    /**
     * Teacher or assistant roles, or a normal role with the whiteboard fullscreen, post the
     * Teacher app type. Any other normal role posts Other, preceded by a visible Control event in
     * portrait. All remaining roles post nothing.
     */
    protected void notifyAppState() {
        if (roleType == RoleType.TEACHER || roleType == RoleType.ASSISTANT
                || (roleType == RoleType.NORMAL && whiteboardFullscreen)) {
            de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(AppType.Teacher));
        } else if (roleType == RoleType.NORMAL) {
            if (orientation == lib.live.base.model.Orientation.Portrait) {
                de.greenrobot.event.EventBus.getDefault().post(new ControlEvent(AppType.Control, AppSlot.Control, false));
            }
            de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(AppType.Other));
        }
    }

    protected void onStreamStarted(long streamId) {
    }

    protected void onStreamReady() {
    }

    protected void onStreamStateChanged(long streamId, boolean hasVideo) {
    }

    /**
     * Play camera stream id
     *
     * @param streamId camera stream id
     */
    protected void playStream(long streamId) {
        view.showLoading();
        view.showStream(streamId);
        onStreamReady();
        if (!firstStreamReady) {
            firstStreamReady = true;
            if (userId > 0) {
                updateStreamVisibility(userId);
            }
        }
    }

    @Override
    public void onAppSlotChanged(AppSlot appSlot) {
    }

    /**
     * The overlay shows only when id is positive, id is the current stream and the view is outside
     * the Main slot. If the view has no video yet, playback is retried. A non-positive id hides
     * the overlay only when it was visible before.
     */
    protected void updateStreamVisibility(long id) {
        if (view != null && id > 0 && view.getAppSlot() != AppSlot.Main && id == streamId) {
            streamVisible = true;
            if (view != null) {
                view.showVideoOverlay();
            }

            if (!view.hasVideo()) {
                playCurrentStream();
            }

            // Announces the view's own app type after it becomes visible.
            de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(view.getAppType()));
        } else if (streamVisible && id <= 0) {
            streamVisible = false;
            // 视频流不显示的时候取消置顶
            notifyAppState();
        }
    }

    @Override
    public String getRoomId() {
        return rtcEngine.getRoomId();
    }

    /**
     * Does nothing without a view or a current stream. The stop flag is set only when true, so
     * passing false leaves the view's flag unchanged.
     */
    protected void stopStream(boolean displayPlaceholder) {
        if (view == null || streamId == 0) {
            return;
        }
        if (displayPlaceholder) {
            view.setStopStream(displayPlaceholder);
        }
        view.setCurrentStream(streamId);
        view.showPlayer();
    }

    @Override
    public void setStreamSource(StreamSource streamSource, long streamId) {
        rtcEngine.setStreamSource(streamSource, streamId);
    }

    public void onEventMainThread(StreamEvent event) {
        if (view == null) {
            return;
        }
        // State changes for any stream except the current one are ignored.
        if (event.getStreamId() == streamId) {
            view.setState(event.getState());
        }
    }

    public void onEventMainThread(WhiteboardStateEvent event) {
        whiteboardOpen = event.open;
        whiteboardFullscreen = event.fullscreen;
    }

    /**
     * Reacts only when another app type changes while a stream is current. Control events are
     * ignored when the view sits in the Main slot. A shown control makes the camera yield: a
     * manual selection keeps its player, otherwise playback stops without a placeholder. A hidden
     * control brings back the placeholder, and, when nothing was manually selected, playback and
     * audio resume.
     */
    public void onEventMainThread(ControlEvent controlEvent) {
        if (view == null) return;
        if (controlEvent.appType != view.getAppType() && streamId != 0) {
            if (controlEvent.appType == AppType.Control
                    && view.getAppSlot() == AppSlot.Main) {
                return;
            }
            if (!controlEvent.hidden) {
                if (manualSelect) {
                    view.showPlayer();
                } else {
                    stopStream(false);
                }
            } else {
                view.showPlaceholder();
                if (!manualSelect) {
                    refreshStream();
                    view.setAudioEnabled(true);
                }
            }
        }
    }

    public void onEventMainThread(SlotIdEvent event) {
        // The slot id is stored as roleType and compared against RoleType constants. Any
        // non-normal role closes the whiteboard flag.
        roleType = event.getSlotId();
        if (roleType != RoleType.NORMAL) {
            whiteboardOpen = false;
        }
    }

    /**
     * Disabling the session also shows the overlay, even outside landscape.
     */
    public void onEventMainThread(SessionEnabledEvent event) {
        sessionActive = event.isEnabled();
        refreshPlayback();
        if (!sessionActive && view != null) {
            view.showVideoOverlay();
        }
    }

    public void onEventMainThread(SessionVisibleEvent event) {
        cameraEnabled = event.isVisible();
        refreshPlayback();
    }

    /**
     * Plays when canShowCamera allows it and stops with a placeholder otherwise, but only in
     * landscape outside the Main slot.
     */
    protected void refreshPlayback() {
        if (view == null
                || orientation != lib.live.base.model.Orientation.Landscape
                || view.getAppSlot() == AppSlot.Main) {
            // 只需要在横屏非焦点模式下刷新播放,其它情况不处理
            return;
        }

        if (canShowCamera()) {
            playCurrentStream();
        } else {
            stopStream(true);
        }
    }

    /**
     * The orientation is always stored. A playback deferred by onStreamRemoved resumes only on a
     * switch to portrait.
     */
    public void onEventMainThread(ScreenOrientationChangedEvent event) {
        orientation = event.getOrientation();
        if (pendingShow && event.getOrientation() == lib.live.base.model.Orientation.Portrait) {
            pendingShow = false;
            playCurrentStream();
        }
    }
}

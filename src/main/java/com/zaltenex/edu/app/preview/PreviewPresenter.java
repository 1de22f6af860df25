/*
 * Drives a local preview panel by turning event-bus messages about mic state, camera status,
 * screen sharing, session flags, orientation and control changes into show and hide calls on an
 * attached view. Two flags, landscapeAllowed and portraitAllowed, must both be true for isPlaying.
 * The micEnabled and previewing flags decide whether orientation and visibility refreshes do
 * anything. Listeners registered in the constructor update render state and the display name. A
 * nested handler keeps an elapsed-time label ticking while the preview is shown.
 */
package com.zaltenex.edu.app.preview;

import android.text.TextUtils;

import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.zaltenex.edu.app.events.ShareStartEvent;
import com.zaltenex.edu.app.events.StreamEvent;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.component.mic.model.MicState;
import com.zaltenex.edu.module.camera.event.CameraOpenEvent;
import com.zaltenex.edu.feature.camera.event.CameraStateChangedEvent;
import com.zaltenex.edu.feature.mic.event.DialogUpdateEvent;
import com.zaltenex.edu.feature.session.event.SessionEnabledEvent;
import com.zaltenex.edu.feature.session.event.SessionVisibleEvent;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.edu.trtc.RtcCallback;
import com.zaltenex.edu.trtc.RtcListener;
import com.zaltenex.edu.trtc.StreamSource;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;
import com.zaltenex.ghost.utils.TimeUtils;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerAdapter;
import com.zaltenex.liveclass.SuiteService;

import java.util.Map;

import lib.live.base.model.Orientation;
import lib.live.base.util.WeakHandler;
import lib.live.base.mvp.contract.BasePresenter;
import com.google.gson.Gson;

public class PreviewPresenter extends BasePresenter implements PreviewContract.PreviewContractPresenter {
    private static final String TAG = "LC:PreviewPresenter";
    private PreviewContract.PreviewContractView view;
    private Gson gson;
    protected SuiteService suiteService;
    protected SuiteListener suiteListener;
    private String displayName;
    /**
     * attach(this) makes this presenter the owner that getOwner and handleMessage see; destroy
     * detaches it again.
     */
    private PreviewTimer timer = (PreviewTimer) new PreviewTimer().attach(this);
    private CameraComponent camera;
    private MicComponent mic;
    private MediaService mediaControl;
    private CourseService userInfoHolder;
    /**
     * Set to true by pauseRender, which starts the camera, and back to false by exitLandscape or
     * hidePreview.
     */
    private boolean previewing;
    /**
     * True for every MicState except Disable, as set by the DialogUpdateEvent handler.
     */
    private boolean micEnabled;
    private String avatar;
    /**
     * Both flags start true and are changed only by the session events; isPlaying requires both of
     * them.
     */
    private boolean landscapeAllowed = true;
    private boolean portraitAllowed = true;
    private RtcListener rtcListener;

    public PreviewPresenter(CourseService userInfoHolder, CameraComponent camera, MicComponent mic,
                            MediaService mediaControl, SuiteService suiteService, String avatar) {
        this.userInfoHolder = userInfoHolder;
        this.camera = camera;
        this.mic = mic;
        this.mediaControl = mediaControl;
        this.avatar = avatar;
        // A failed render resets the view's rendered state, and a started render hides its loading
        // indicator; both do nothing without a view.
        rtcListener = new RtcCallback() {
            @Override
            public void onRenderFail(String message) {
                if (view != null) {
                    view.resetRendered();
                }
            }

            @Override
            public void onRenderStart(int code) {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // The same listener is removed again in destroy.
        mediaControl.addListener(rtcListener);

        this.gson = new Gson();
        this.suiteService = suiteService;
        this.suiteListener = new SuiteListenerAdapter() {
            @Override
            public void onAttributesChanged(long uid, String attributesJson) {
                // Attribute changes that arrive while the view is hidden or detached are dropped,
                // so the name is not refreshed until the next change.
                if (view != null && view.isShowing()){
                    // The map is keyed by user id as a string; for user 42, {"42":"Ann,x"} gives
                    // displayName "Ann,x".
                    Map<String, String> attributes = gson.fromJson(attributesJson, Map.class);
                    displayName = attributes.get(String.valueOf(PreviewPresenter.this.userInfoHolder.getUserId()));
                    if (TextUtils.isEmpty(displayName)){
                        return;
                    }else {
                        // Only the text before the first comma is shown, so "Ann,x" displays as
                        // "Ann".
                        String[] strings = displayName.split(",");
                        if (strings != null && strings.length > 0){
                            view.setName(strings[0]);
                        }
                    }
                }
            }
        };
        this.suiteService.addListener(suiteListener);
    }

    @Override
    public void detachView() {
        try {
            view = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isLocalPreview() {
        return camera.isCameraAllowed();
    }

    @Override
    public void destroy() {
        // Stops the timer loop and unregisters the media and suite listeners added in the
        // constructor.
        super.destroy();
        timer.detach();
        if ((mediaControl != null) && (rtcListener != null)){
            mediaControl.removeListener(rtcListener);
            rtcListener = null;
        }
        mediaControl.removeListener(rtcListener);
        suiteService.removeListener(suiteListener);
        suiteListener = null;
        suiteService = null;
    }

    @Override
    public void setPreviewActive(boolean previewActive) {
        if (previewActive) {
            mediaControl.startPreview();
        } else {
            mediaControl.stopPreview();
        }
    }

    @Override
    public String getLiveProvider() {
        return mediaControl.getProvider();
    }

    @Override
    public void pauseRender() {
        // Starts the camera and sets previewing only while a view is attached; a CameraOpenEvent
        // with status 1 comes here.
        if (view != null) {
            camera.startCamera();
            previewing = true;
        }
    }

    @Override
    public void exitLandscape() {
        // Stops the camera even when no view is attached.
        camera.stopCamera();
        previewing = false;
    }

    /**
     * Acts only when the mic is enabled or a preview is running, and only in landscape outside the
     * Main slot: it shows the display and preview when isPlaying is true and hides both otherwise.
     * In portrait or in the Main slot it leaves visibility unchanged.
     */
    private void refreshPreviewVisibility() {
        if (this.view == null) {
            return;
        }
        if ((micEnabled) || previewing) {
            if ((view.getScreenOrientation() == Orientation.Landscape) && (view.getAppSlot() != AppSlot.Main)) {
                // Landscape
                if (this.isPlaying()) {
                    view.showDisplay();
                    view.setPreviewVisible(true);
                } else {
                    view.hideDisplay();
                    view.setPreviewVisible(false);
                }
            }
        }
    }

    /**
     * Setting startTime back to -1 and cancelling the pending tick makes the next showPreview
     * count from zero again.
     */
    private void hidePreview() {
        if (this.view == null) {
            return;
        }
        view.reset();
        timer.resetTimer();
        previewing = false;
    }

    @Override
    public boolean isPlaying() {
        // For example, SessionVisibleEvent(false) makes this false even while the session stays
        // enabled.
        return portraitAllowed && landscapeAllowed;
    }

    @Override
    public void setLandscape(boolean landscape) {
        if (mediaControl != null) {
            mediaControl.setLandscape(landscape);
        }
    }

    public void onEventMainThread(SessionEnabledEvent event){
        landscapeAllowed = event.isEnabled();
        refreshPreviewVisibility();

    }

    @Override
    public boolean isSwitching() {
        // Reports whether the camera component currently has the camera open.
        return camera.isCameraOpen();
    }

    @Override
    public void attachView(PreviewContract.PreviewContractView view) {
        this.view = view;
        // The view is reset as soon as it is attached, before any event can update it.
        view.reset();
    }

    @Override
    public void startRender(StreamSource streamSource, long uid) {
        if (mediaControl != null) {
            mediaControl.startRender(streamSource, uid);
        }
    }

    private void showPreview(boolean vibrate) {
        if (view == null) {
            return;
        }

        view.showView();
        view.onAvatarChanged(userInfoHolder.getUserId(), vibrate , avatar);
        // The first call records the start time; later calls keep it, so the label keeps counting
        // up.
        timer.updateTime();
        // When playing, visibility is left as it is; otherwise a refresh can hide the display in
        // landscape outside Main.
        if (!isPlaying()) {
            refreshPreviewVisibility();
        }
    }

    public void onEventMainThread(ScreenOrientationChangedEvent event) {
        if (view == null) {
            return;
        }
        // Orientation changes are ignored unless the mic is enabled or a preview is running.
        if (!micEnabled && !previewing) {
            return;
        }
        // The first branch checks the event's orientation and the second checks the view's; when
        // isPlaying is true, neither branch runs.
        if (event.getOrientation() == Orientation.Portrait && !isPlaying()) {
            view.showDisplay();
            view.setPreviewVisible(true);
        } else if (view.getScreenOrientation() == Orientation.Landscape && !isPlaying()) {
            view.hideDisplay();
            view.setPreviewVisible(false);
        }
    }

    public void onEventMainThread(SessionVisibleEvent event){
        portraitAllowed = event.isVisible();
        refreshPreviewVisibility();
    }

    public void onEventMainThread(ControlEvent controlEvent) {
        if (view == null || !view.isShowing()) {
            return;
        }

        // Control events apply only when the view is outside the Main slot, and other app types
        // apply only when they are not fullscreen. For example, a Control event with hidden=true
        // while the preview is in a side slot hides it.
        if ((controlEvent.appType == AppType.Control && view.getAppSlot() != AppSlot.Main) ||
                controlEvent.appType != AppType.Control && !controlEvent.fullscreen) {
            if (controlEvent.hidden) {
                view.hideDisplay();
                view.setPreviewVisible(false);
            } else {
                view.showDisplay();
                view.setPreviewVisible(true);
            }
        }
    }

    public void onEventMainThread(DialogUpdateEvent event) {
        micEnabled = (event.getState() != MicState.Disable);
        // Disabling the mic tears the preview down only when no camera preview is running. Open
        // and Close only update the mic indicator, and any other state changes micEnabled alone.
        if (event.getState() == MicState.Disable && !previewing) {
            if (view == null) {
                return;
            }
            hidePreview();
            view.resetRendered();
        } else if (view != null && (event.getState() == MicState.Open
                || event.getState() == MicState.Close)) {
            view.setMicOpenOrClose(event.getState() == MicState.Open);
        }
    }

    public void onEventMainThread(CameraOpenEvent event){
        // Status 1 starts the camera. Status 0 opens the mic and shows the preview with vibration,
        // but only when no preview is running; any other status is ignored.
        if (event.status == 1) {
            pauseRender();
        } else if (event.status == 0 && !previewing) {
            mic.open();
            showPreview(true);
        }
    }

    public void onEventMainThread(CameraStateChangedEvent event){
    }

    public void onEventMainThread(ShareStartEvent event) {
        // A started share shows the preview without vibration. A stopped share hides it, and a
        // forced stop also clears the rendered state.
        if (event.started) {
            showPreview(false);
        } else {
            hidePreview();
            if (event.forced) {
                if (view != null) {
                    view.resetRendered();
                }
            }
        }
    }

    public void onEventMainThread(StreamEvent event) {
        if (view == null) {
            return;
        }

        final long userId = event.getUserId();
        // Network state is passed on only for the local user's stream.
        if (userId == this.userInfoHolder.getUserId()) {
            view.onNetworkState(event.getNetworkState());
        }

    }

    /**
     * Ticks every 300 ms while a view is attached; e.g. 65 s after start it shows
     * TimeUtils.formatDuration(65000).
     */
    private static class PreviewTimer extends WeakHandler<PreviewPresenter> {
        private static final int UPDATE_TIME_MSG = 104;
        /**
         * -1 means not started; updateTime replaces it with the current time on its first call.
         */
        private long startTime = -1;

        public void resetTimer() {
            startTime = -1;
            this.removeMessages(UPDATE_TIME_MSG);
        }

        public void updateTime() {
            final PreviewPresenter p = getOwner();
            if (p == null) {
                return;
            }

            if (startTime < 0) {
                startTime = System.currentTimeMillis();
            }

            long time = System.currentTimeMillis() - startTime;
            final String timeStr = TimeUtils.formatDuration(time);
            // With no view attached nothing is rescheduled, so the tick loop stops until
            // updateTime is called again.
            if (p.view != null) {
                p.view.setTime(timeStr);
                // Removing the pending message before sending keeps at most one tick queued, so
                // repeated calls do not multiply the rate.
                this.removeMessages(UPDATE_TIME_MSG);
                this.sendEmptyMessageDelayed(UPDATE_TIME_MSG, 300);
            }
        }

        @Override
        public void handleMessage(PreviewPresenter owner, int msg) {
            if (msg == UPDATE_TIME_MSG) {
                updateTime();
            }
        }
    }
}

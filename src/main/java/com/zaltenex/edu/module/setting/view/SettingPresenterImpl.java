/*
 * Turns camera, mic, room and quality events into calls on the attached settings view, reading
 * current state from the camera and mic components and the media config. Every handler and update
 * method checks view for null first, so events arriving between detachView and the next attachView
 * have no effect. Camera and mic updates that reach an open or closed state also record that state
 * in the suite service and the DevSettingInfo singleton.
 */
package com.zaltenex.edu.module.setting.view;

import android.Manifest;
import android.content.Context;

import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.components.quality.MediaConfig;
import com.zaltenex.edu.feature.quality.event.QualityChangedEvent;
import com.zaltenex.edu.feature.camera.event.CameraStateChangedEvent;
import com.zaltenex.edu.feature.mic.event.DialogUpdateEvent;
import com.zaltenex.edu.feature.room.event.RoomStateEvent;
import com.zaltenex.ghost.utils.PermissionUtils;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.DevSettingInfo;

import lib.live.base.mvp.contract.BasePresenter;

public class SettingPresenterImpl extends BasePresenter implements SettingContract.SettingPresenterApi {


    private MediaConfig mediaConfig;
    private CameraComponent cameraComponent;
    private MicComponent micComponent;
    private SuiteService suiteService;
    private Context context;

    protected SettingContract.SettingViewApi view;

    public SettingPresenterImpl(Context context, CameraComponent cameraComponent, MicComponent micComponent, MediaConfig mediaConfig, SuiteService suiteService ) {
        this.context = context;
        this.cameraComponent = cameraComponent;
        this.micComponent = micComponent;
        this.mediaConfig = mediaConfig;
        this.suiteService = suiteService;
    }

    /**
     * SettingView drops state updates while its popup does not exist, so a RoomStateEvent refreshes
     * an open popup and leaves a closed one closed.
     */
    private void refreshAll() {
        if (view != null) {
            view.setQuality(mediaConfig.getVideoQuality());
            updateCameraState();
            updateMicState();
            updateCameraType();
        }
    }

    /**
     * Checks run in a fixed order: policy first, then runtime permission, then open state, so an
     * unavailable camera reports unavailable even without permission. Example: allowed and
     * permitted but closed gives resetCamera() and saves false; not permitted gives
     * showCameraUnauthorized() and saves nothing, leaving the last saved status as it was.
     */
    private void updateCameraState() {
        if (view != null) {
            if (cameraComponent.isCameraAllowed()) {
                if (PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                    if (cameraComponent.isCameraOpen()) {
                        view.setCameraOn();
                        saveCameraStatus(true);
                    } else {
                        view.resetCamera();
                        saveCameraStatus(false);
                    }
                } else {
                    view.showCameraUnauthorized();
                }
            } else {
                view.showCameraUnavailable();
            }
        }
    }

    /**
     * Records the state in both the suite service and DevSettingInfo; called only from the open
     * and closed branches of updateCameraState.
     */
    private void saveCameraStatus(boolean state) {
        suiteService.addTlight(13, state);
        DevSettingInfo.getInstance().setCameraStatus(state);
    }
    private void updateCameraType() {
        if (view != null) {
            view.setCameraType(cameraComponent.getFacing());
        }
    }

    /**
     * Mirrors updateCameraState for the microphone: enabled flag, then RECORD_AUDIO permission,
     * then open state.
     */
    private void updateMicState() {
        if (view != null) {
            if (micComponent.isEnabled()) {
                if (PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                    if (micComponent.isOpen()) {
                        view.setMicOn();
                        saveMicStatus(true);
                    } else {
                        view.resetMic();
                        saveMicStatus(false);
                    }
                } else {
                    view.showMicUnauthorized();
                }
            } else {
                view.showMicUnavailable();
            }
        }
    }

    private void saveMicStatus(boolean state) {
        suiteService.addTlight(11, state);
        DevSettingInfo.getInstance().setMicrophoneStatus(state);
    }

    /**
     * Clearing view is what makes every update method a no-op until attachView is called again.
     */
    @Override
    public void detachView() {
        view = null;
    }

    public void onEventMainThread(CameraStateChangedEvent event) {
        updateCameraState();
    }

    public void onEventMainThread(DialogUpdateEvent event) {
        updateMicState();
    }

    public void onEventMainThread(RoomStateEvent event) {
        refreshAll();
    }

    /**
     * Uses the quality carried by the event rather than rereading mediaConfig, unlike refreshAll.
     */
    public void onEventMainThread(QualityChangedEvent event) {
        if (view != null) {
            view.setQuality(event.getQuality());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Replaces any earlier view; there is a single view slot, not a list.
     */
    @Override
    public void attachView(SettingContract.SettingViewApi settingViewApi) {
        view = settingViewApi;
    }

}

/*
 * Pairs the settings presenter and view interfaces; the view methods are the commands the
 * presenter issues to render camera, mic, camera facing and video quality state, while the
 * presenter interface adds nothing beyond IPresenter.
 */
package com.zaltenex.edu.module.setting.view;

import com.zaltenex.edu.component.camera.model.CameraFacing;
import com.zaltenex.edu.service.media.model.VideoQuality;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

public class SettingContract {
    public interface SettingPresenterApi extends IPresenter<SettingViewApi> {
    }

    public interface SettingViewApi extends IView<SettingPresenterApi> {
        void show();
        void showCameraUnavailable();
        void showMicUnauthorized();
        void showCameraUnauthorized();
        void resetCamera();
        void showMicUnavailable();
        void resetMic();
        void setMicOn();
        void setCameraOn();
        void setCameraType(CameraFacing cameraType);
        void setQuality(VideoQuality quality);
    }
}

/*
 * Declares the two halves of the camera MVP pair. View2 is the passive camera widget: a presenter
 * pushes stream, name, avatar, timer and display-mode changes into it and reads its slot, app
 * type, orientation and video presence back. Presenter is what the view calls to query, select,
 * activate, refresh or source streams, and to report a slot change.
 */
package com.zaltenex.edu.app.camera.view;

import lib.live.base.mvp.contract.IView;

import lib.live.base.mvp.contract.IPresenter;

import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.trtc.StreamSource;

public class CameraContract {

    /**
     * Callers pass the id of the stream a change refers to, and 0 where no stream is meant.
     */
    public interface View2 extends IView<Presenter> {
        void setState(int state);
        void setStreamState(long streamId, boolean audioEnabled);
        void setTime(String time);
        void setName(String name);
        void setAvatar(String avatar);
        void setAudioEnabled(boolean enabled);
        void hideVideo();
        void setStopStream(boolean stopStream);
        boolean hasVideo();

        void clearView();

        void showPlayer();

        void showPlaceholder();

        void showLoading();

        void showError();

        AppSlot getAppSlot();

        AppType getAppType();

        void setSize(int w, int h);
        lib.live.base.model.Orientation getScreenOrientation();
        void showVideoOverlay();

        void setHolder(int holder);

        void showStream(long streamId);
        void setCurrentStream(long streamId);
    }

    /**
     * The view calls these methods. CameraPresenter forwards the stream queries, activation and
     * source calls to its media engine.
     */
    public interface Presenter extends IPresenter<View2> {
        void onAppSlotChanged(AppSlot appSlot);
        String getRoomId();

        boolean hasStream(long streamId);

        boolean canShowCamera();

        void setStreamSource(StreamSource source, long streamId);

        void refreshStream();

        void setStreamActive(long streamId, boolean active);

        void selectStream(long streamId);

        void onStreamRemoved(long streamId);
    }
}

// Stand-in for the Tencent TRTC SDK's engine (a media engine and device, not served by any
// registry): no media flows; it reports entering the room (the milliseconds it took) and leaving
// it to its listener.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One shared engine that only tracks room entry; the media calls below do nothing, unlike the SDK,
 * which runs audio and video.
 */
public class TRTCCloud {
    private static TRTCCloud instance;

    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private boolean inRoom;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = System.currentTimeMillis();
        inRoom = true;
        if (listener != null) {
            // Reported at once, with at least 1 ms, unlike the SDK's later callback.
            listener.onEnterRoom(Math.max(1, System.currentTimeMillis() - start));
        }
    }

    public void exitRoom() {
        if (inRoom && listener != null) {
            listener.onExitRoom(0);
        }
        inRoom = false;
    }

    public void switchRole(int role) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalVideo(int streamType, boolean mute) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void setAudioCaptureVolume(int volume) {
    }
}

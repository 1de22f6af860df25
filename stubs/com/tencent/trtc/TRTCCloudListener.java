// Stand-in for the Tencent TRTC SDK's listener (a media engine, not served by any registry): the
// room and stream callbacks, each empty unless overridden.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {
    public void onConnectionLost() {
    }

    /** result: the milliseconds entering took, or a negative error code. */
    public void onEnterRoom(long result) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onExitRoom(int reason) {
    }

    public void onFirstAudioFrame(String userId) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onSendFirstLocalVideoFrame(int streamType) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserVideoSizeChanged(String userId, int streamType, int newWidth, int newHeight) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }
}

/*
 * Callbacks through which an RTC engine reports streams and users by their numeric ids;
 * MediaService keeps a set of these, and RtcCallback gives empty defaults.
 */
package com.zaltenex.edu.trtc;

/**
 * What the RTC engine reports about the room's streams.
 */
public interface RtcListener {
    void onVideoStreamStart(long streamId);

    void onAudioStreamStart(long streamId);

    void onVideoStateChanged(long streamId, boolean hasVideo);

    /**
     * Render start reports only a numeric code, while render failures and errors carry only a
     * message text.
     */
    void onRenderStart(int code);

    void onRenderFail(String message);

    void onError(String message);

    void onTokenExpired(boolean willExpire);

    void onFirstRemoteVideoFrame(long uid);

    void onFirstLocalVideoFrame(int streamType);

    void onNetworkQuality(long uid, int txQuality, int rxQuality);

    void onRemoteVideoAvailable(long uid);

    void onRemoteVideoStateChanged(long uid, boolean available);

    void onRemoteVideoSizeChanged(long uid, int width, int height, int rotation);
}

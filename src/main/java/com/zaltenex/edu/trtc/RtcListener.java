package com.zaltenex.edu.trtc;

/**
 * What the RTC engine reports about the room's streams.
 */
public interface RtcListener {
    void onVideoStreamStart(long streamId);

    void onAudioStreamStart(long streamId);

    void onVideoStateChanged(long streamId, boolean hasVideo);

    void onRenderStart(int code);

    void onRenderFail(String message);

    void onError(String message);
}

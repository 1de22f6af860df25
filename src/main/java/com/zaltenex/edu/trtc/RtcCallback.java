package com.zaltenex.edu.trtc;

/**
 * An RtcListener that ignores every report it does not override.
 */
public class RtcCallback implements RtcListener {
    @Override
    public void onVideoStreamStart(long streamId) {
    }

    @Override
    public void onAudioStreamStart(long streamId) {
    }

    @Override
    public void onVideoStateChanged(long streamId, boolean hasVideo) {
    }

    @Override
    public void onRenderStart(int code) {
    }

    @Override
    public void onRenderFail(String message) {
    }

    @Override
    public void onError(String message) {
    }
}

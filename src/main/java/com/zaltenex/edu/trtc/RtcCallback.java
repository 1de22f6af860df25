/*
 * Implements all thirteen RtcListener methods with empty bodies, so a listener subclass overrides
 * only the reports it handles. A method added to RtcListener needs a matching body here, or this
 * class no longer compiles.
 */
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

    /**
     * Engine errors are dropped silently unless a subclass overrides this.
     */
    @Override
    public void onError(String message) {
    }

    @Override
    public void onTokenExpired(boolean willExpire) {
    }

    @Override
    public void onFirstRemoteVideoFrame(long uid) {
    }

    @Override
    public void onFirstLocalVideoFrame(int streamType) {
    }

    /**
     * Send and receive quality for each user arrive here and are discarded by default.
     */
    @Override
    public void onNetworkQuality(long uid, int txQuality, int rxQuality) {
    }

    @Override
    public void onRemoteVideoAvailable(long uid) {
    }

    @Override
    public void onRemoteVideoStateChanged(long uid, boolean available) {
    }

    @Override
    public void onRemoteVideoSizeChanged(long uid, int width, int height, int rotation) {
    }
}

package com.lorlanex.android.dlna.callback;

/**
 * What the cast player hears of the renderer's playback.
 */
public interface PlayerCallback {

    void onLoading();

    void onStart();

    void onPause();

    void onStop();

    void onCompletion();

    /** Both in seconds, as the renderer reports them. */
    void onPositionUpdate(long duration, long position);

    void onSeekComplete(int seek);

    void onVolumeChanged(float volume);

    void onInfo(int what, int extra);

    void onInfo(int what, String extra);

    void onError(int what, int extra);
}

package com.zaltenex.newclass.interactivelesson.video.event;

import android.os.Bundle;

/**
 * Receives the player events of an interactive lesson video view (codes -99001 to -99052).
 */
public interface VideoPlayerEventListener {

    void onPlayerEvent(int eventCode, Bundle bundle);
}

package com.zaltenex.newclass.interactivelesson.video.player;

/**
 * A cover that follows the playback progress (times in milliseconds).
 */
public interface PlayerEventReceiver {

    void onProgressUpdate(int duration, int buffered, int position);
}

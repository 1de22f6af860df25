package com.zaltenex.newclass.interactivelesson.video.receiver;

/**
 * A cover that follows the screen's pause and resume (a game that stops its timers).
 */
public interface CoverStateListener {

    void onPause();

    void onResume();
}

package com.zaltenex.newclass.interactivelesson.video.receiver;

/**
 * What the covers may read of the player: its state (-2 end, -1 error, 0 idle, 1 initialized,
 * 2 prepared, 3 started, 4 paused, 5 stopped, 6 completed), buffering, speed and position.
 */
public interface PlayerStateGetter {

    int getState();

    boolean isBuffering();

    long getNetSpeed();

    int getCurrentPosition();

    int getDuration();
}

package com.lorlanex.android.dlna;

/**
 * The cast player's state: -1 not ready, 0 idle, 1 playing, 2 paused, 3 stopped, 5 error,
 * 6 released.
 */
class PlaybackState {
    int value = -1;
}

package com.lorlanex.android.playercontroller;

/**
 * What a media controller tells its play-record keeper while a lesson plays.
 */
public interface PlayFlow {

    /** Stores where the current lesson is now. */
    void savePlayRecord();

    /** The current lesson stopped playing: its record is stored. */
    void onPlayEnd();
}

/*
 * Callbacks through which AudioPlayerManager reports the playback state to its listener.
 */
package com.zaltenex.newclass.faq.audio;

public interface AudioPlayerListener {
    void onPlayerStart();

    void onPlayerPause();

    void onPlayerComplete();

    void onPlayerStop();

    void onPlayerUpdate(long position, long duration);
}

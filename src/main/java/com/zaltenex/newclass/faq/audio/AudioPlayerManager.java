/*
 * Keeps at most one MediaPlayer, the metadata of the audio it plays and the listener to tell.
 * startPlay replaces all three, and playback begins from the prepared callback. release tears the
 * player down, reports onPlayerStop and clears the metadata and the listener.
 */
package com.zaltenex.newclass.faq.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio at a time from its address with Android's MediaPlayer and tells its listener
 * when it starts, pauses, completes or stops.
 */
public class AudioPlayerManager {
    private MediaPlayer player;
    private AudioMetaData current;
    private AudioPlayerListener listener;

    public AudioMetaData getCurrentMetaData() {
        return current;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Stops what plays now and starts the audio at url once it is prepared.
     */
    public void startPlay(AudioMetaData metaData, AudioPlayerListener playerListener, String url) {
        // Releasing first stops the old audio and sends onPlayerStop to the old listener. Doing it
        // after the assignments below would clear the new metadata and listener.
        release();
        current = metaData;
        listener = playerListener;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnPreparedListener(mp -> play());
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onPlayerComplete();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener; release then reports onPlayerStop.
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            release();
        }
    }

    public void play() {
        if (player != null) {
            player.start();
            if (listener != null) {
                listener.onPlayerStart();
                // Position and duration are reported once here, at start; nothing in this class
                // sends later updates.
                listener.onPlayerUpdate(player.getCurrentPosition(), player.getDuration());
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            if (listener != null) {
                listener.onPlayerPause();
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            if (listener != null) {
                listener.onPlayerStop();
            }
        }
        current = null;
        listener = null;
    }
}

/*
 * Reads and sets the music stream's volume through one lazily created, process-wide instance that
 * holds the system audio service.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.media.AudioManager;

/**
 * The music stream's volume, read and set through the AudioManager.
 */
public class VolumeManager {

    private static VolumeManager instance;
    private final AudioManager audioManager;

    private VolumeManager(Context context) {
        // Looking up the service through the application context keeps the singleton from holding
        // on to the context of whichever caller created it.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Synchronized so that two threads calling first at once create only one instance; every later
     * call ignores its context argument.
     */
    public static synchronized VolumeManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolumeManager(context);
        }
        return instance;
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        // Clamps the request into 0 through the stream's max, so with a max of 15, 20 becomes 15
        // and -3 becomes 0; flag 0 shows no system volume UI.
        int value = Math.max(0, Math.min(volume, getMaxVolume()));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }
}

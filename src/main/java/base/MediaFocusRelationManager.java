/*
 * The owner sets a listener, requests focus and registers the noisy receiver, then abandons focus
 * and unregisters when done. The system calls onAudioFocusChange on this object and maps each
 * focus code onto one of the listener's three callbacks. The focus path and the headset receiver
 * share the one listener field. It may be null, and then both paths drop their events.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Holds the audio focus for a player and tells it when focus comes and goes; a headset that is
 * pulled out (audio becoming noisy) counts as a focus loss.
 */
public class MediaFocusRelationManager implements AudioManager.OnAudioFocusChangeListener {

    public interface AudioPlayStateChangeListener {
        void onGainFocus();

        void onLossFocus();

        void onLossFocusTransient();
    }

    /**
     * Kept as the application context, so the registered receiver and the system service hold no
     * reference to the caller's Activity.
     */
    private final Context context;
    private final AudioManager audioManager;
    private AudioPlayStateChangeListener listener;
    /**
     * Makes register and unregister idempotent: Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so a second unregister would
     * crash without this flag.
     */
    private boolean receiverRegistered;

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is read when the broadcast arrives, so one set after registration still
            // gets it; with none set, the broadcast is ignored.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && listener != null) {
                listener.onLossFocus();
            }
        }
    };

    public MediaFocusRelationManager(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setPhoneAndHeadsetStateListener(AudioPlayStateChangeListener listener) {
        this.listener = listener;
    }

    /** Asks for the music stream's focus; true when granted. */
    public boolean requestAudioFocus(int durationHint) {
        // Passing this makes this object the focus listener; abandonAudioFocus passes the same
        // object, which is how the system matches the release to this request.
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, durationHint)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    public void registerAlarmHeadsetReceiver() {
        if (!receiverRegistered) {
            context.registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            receiverRegistered = true;
        }
    }

    public void unregisterAlarmHeadsetReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(headsetReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (listener == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener.onGainFocus();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            listener.onLossFocus();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // Ducking losses get the same callback as plain transient ones, so the listener is
            // never asked merely to lower its volume; any code not matched here reaches no
            // callback at all.
            listener.onLossFocusTransient();
        }
    }
}

/*
 * Requests and gives up media audio focus, using the AudioFocusRequest API on Android O and later
 * and the stream-based call on older releases. It turns any loss of focus into one pause callback.
 * Callers pair requestFocus with releaseAudioFocus. This instance is the listener registered with
 * the system, so focus changes arrive at onAudioFocusChange and go to whichever
 * OnAudioFocusChangeListener was set last.
 */
package io.vov.vitamio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusUtil implements AudioManager.OnAudioFocusChangeListener {
    private Context mContext = null;
    private AudioManager mAudioManager = null;
    private AudioAttributes mAudioAttributes;
    private AudioFocusRequest mFocusRequest;
    private OnAudioFocusChangeListener mAudioFocusChangeListener;

    public AudioFocusUtil(Context mContext) {
        this.mContext = mContext;
        this.mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Permanent loss, transient loss and duck-allowed transient loss are all treated as a
        // pause. Focus gains are ignored, so nothing here resumes playback.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (mAudioFocusChangeListener != null) {
                mAudioFocusChangeListener.onPausePlay();
            }
        }
    }

    public void releaseAudioFocus() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, abandoning needs the request object built in requestFocus; if
            // requestFocus was never called there is nothing to release.
            if (mFocusRequest != null) {
                mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            }
        } else {
            // Before O, focus is keyed by the listener, which is this instance.
            mAudioManager.abandonAudioFocus(this);
        }
    }

    public void requestFocus() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Request audio focus
            if (mFocusRequest == null) {
                if (mAudioAttributes == null) {
                    mAudioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                }
                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mAudioAttributes)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
            mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener onAudioFocusChangeListener) {
        this.mAudioFocusChangeListener = onAudioFocusChangeListener;
    }

    /**
     * Receives the pause produced by any loss of focus.
     */
    public interface OnAudioFocusChangeListener {
        void onPausePlay();
    }
}

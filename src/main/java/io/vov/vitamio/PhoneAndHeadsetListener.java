/*
 * Collects three event sources into one PhoneAndHeadsetStateListener: the telephony call state,
 * the headset plug and becoming-noisy broadcasts, and AudioFocusUtil's focus callback. Each source
 * has its own register or request call and a matching unregister or release call. Every callback
 * checks for a listener first, so events that arrive before setPhoneAndHeadsetStateListener, or
 * after it is set to null, are dropped.
 */
package io.vov.vitamio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Tells the player about calls and headphones: a ringing or answered call, the call's end, and
 * headphones plugged in or pulled out (or audio about to become noisy). Audio focus goes through
 * AudioFocusUtil; losing it counts as a call.
 */
public class PhoneAndHeadsetListener {

    private final Context mContext;
    private final AudioFocusUtil mAudioFocusUtil;
    /**
     * The listener may change at any time, and each callback reads it when the event arrives.
     */
    private PhoneAndHeadsetStateListener mListener;
    private TelephonyManager mTelephonyManager;
    /**
     * This flag makes unregistering safe to call when the receiver was never registered, since
     * Context.unregisterReceiver throws for an unknown receiver.
     */
    private boolean mHeadsetReceiverRegistered;

    /**
     * One instance serves both listen and un-listen, so LISTEN_NONE removes the same registration.
     */
    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (mListener == null) {
                return;
            }
            // Ringing and off-hook both count as phoning, and only a return to idle counts as the
            // call's end.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                mListener.doOnPhoneOff();
            } else {
                mListener.doOnPhoning();
            }
        }
    };

    /**
     * For headset plugs, the state extra is 1 when headphones are plugged in; any other value
     * means they were pulled out, and an intent without the extra is ignored.
     */
    private final BroadcastReceiver mHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mListener == null) {
                return;
            }
            // The becoming-noisy broadcast is always reported as headphones off.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                mListener.onHeadsetOff();
            } else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 1) {
                    mListener.onHeadsetOn();
                } else {
                    mListener.onHeadsetOff();
                }
            }
        }
    };

    public PhoneAndHeadsetListener(Context context) {
        mContext = context;
        mAudioFocusUtil = new AudioFocusUtil(context);
        // Whatever change AudioFocusUtil reports is passed on as doOnPhoning; the callback carries
        // no details of the change.
        mAudioFocusUtil.setOnAudioFocusChangeListener(() -> {
            if (mListener != null) {
                mListener.doOnPhoning();
            }
        });
    }

    public void setPhoneAndHeadsetStateListener(PhoneAndHeadsetStateListener listener) {
        mListener = listener;
    }

    public void requestAudioFocus() {
        mAudioFocusUtil.requestFocus();
    }

    public void abandonAudioFocus() {
        mAudioFocusUtil.releaseAudioFocus();
    }

    /**
     * The telephony service is looked up on each registration; if it is missing, no call events
     * arrive.
     */
    public void registerPhoneListener() {
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * This does nothing unless registerPhoneListener has run.
     */
    public void unregisterPhoneListener() {
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public void registerAlermHeadsetReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // The headset plug broadcast is sticky, so registering can deliver the last plug state at
        // once and call onHeadsetOn or onHeadsetOff right away.
        mContext.registerReceiver(mHeadsetReceiver, filter);
        mHeadsetReceiverRegistered = true;
    }

    public void unregisterAlermHeadsetReceiver() {
        // The flag is cleared after unregistering, so a second call does nothing.
        if (mHeadsetReceiverRegistered) {
            mContext.unregisterReceiver(mHeadsetReceiver);
            mHeadsetReceiverRegistered = false;
        }
    }

    /**
     * The four events that callers receive. doOnPhoning also covers the audio focus callback.
     */
    public interface PhoneAndHeadsetStateListener {
        void doOnPhoning();

        void doOnPhoneOff();

        void onHeadsetOff();

        void onHeadsetOn();
    }
}

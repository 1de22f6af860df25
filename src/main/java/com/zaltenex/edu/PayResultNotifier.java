package com.zaltenex.edu;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the result of a payment that the app's plugin made back to the live classroom, as a
 * {@link PayResult} event on the default event bus.
 */
public final class PayResultNotifier {

    public enum Result {
        Success, Cancel, Waiting, Fail
    }

    /** The event posted for one payment result. */
    public static final class PayResult {
        public final Activity activity;
        public final Result result;

        PayResult(Activity activity, Result result) {
            this.activity = activity;
            this.result = result;
        }
    }

    private PayResultNotifier() {
    }

    public static void onPayResult(Activity activity, Result result) {
        EventBus.getDefault().post(new PayResult(activity, result));
    }
}

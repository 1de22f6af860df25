/*
 * Writes push channel messages to Android's debug log under the tag Push.
 */
package com.lorlanex.android.push;

import android.util.Log;

/**
 * The push channels' log.
 */
public final class PushLogger {

    private static final String TAG = "Push";

    private PushLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}

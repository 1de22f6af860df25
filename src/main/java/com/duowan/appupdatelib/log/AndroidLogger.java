/*
 * Each Logger method maps to the android.util.Log call of its level. Methods taking a message wrap
 * msg in String.valueOf, so a null message is logged as the text null.
 */
package com.duowan.appupdatelib.log;

import android.util.Log;

/**
 * The default Logger: android.util.Log.
 */
public class AndroidLogger implements Logger {
    @Override
    public void logThrowable(String tag, Throwable t) {
        // Logs at error level with an empty message, so the entry is the throwable and its stack
        // trace alone.
        Log.e(tag, "", t);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void errorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}

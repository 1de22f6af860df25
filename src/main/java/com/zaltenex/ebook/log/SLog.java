/*
 * All methods are static and share one logger field, which each call reads afresh, so setLogger
 * may come before or after init and applies from the next line logged. init and uninit only log a
 * start or stop line under the tag EB:SLog.
 */
package com.zaltenex.ebook.log;

import android.content.Context;
import android.util.Log;

/**
 * The e-book SDK's log: each line goes to the logger the app sets, or to android.util.Log when none
 * is set.
 */
public final class SLog {

    public interface Logger {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);
    }

    /**
     * Null routes lines to android.util.Log; setLogger(null) returns to it.
     */
    private static Logger logger;

    private SLog() {
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    /**
     * Set the logger first to send this start line, which names the app's package, to the app's
     * logger.
     */
    public static void init(Context context) {
        d("EB:SLog", "log started for " + context.getPackageName());
    }

    public static void uninit() {
        d("EB:SLog", "log stopped");
    }

    public static void d(String tag, String msg) {
        if (logger != null) {
            logger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logger != null) {
            logger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logger != null) {
            logger.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logger != null) {
            logger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}

/*
 * Routes the library's log output to one pluggable Logger kept in a static field. Each static
 * method tags the message with "HttpDns" and forwards it. While no logger has been set, messages
 * are dropped silently.
 */
package com.zaltenex.android.hqdns;

public class HttpDnsLogger {

    public interface Logger {
        void i(String tag, String msg);
        void logThrowable(String tag, Throwable e);
        void e(String tag, String msg, Throwable e);
    }

    private static Logger logger;

    private static final String LOG_TAG = "HttpDns";

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void logInfo(String msg) {
        if (logger != null) {
            logger.i(LOG_TAG, msg);
        }
    }

    public static void logThrowable(Throwable e) {
        if (logger != null) {
            logger.logThrowable(LOG_TAG, e);
        }
    }

    public static void logError(String msg, Throwable e) {
        if (logger != null) {
            logger.e(LOG_TAG, msg, e);
        }
    }
}

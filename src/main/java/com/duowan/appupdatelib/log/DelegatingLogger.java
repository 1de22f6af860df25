/*
 * Sends the library's static log calls to the Logger that UpdateManager.INSTANCE returns, looking
 * it up again on every call, so a logger swapped in later takes effect at once and nothing is
 * cached here. The short names (i, d, w, e) and the aliases exception and error with a Throwable
 * only forward to the full-name methods, so each call reaches exactly one Logger method.
 */
package com.duowan.appupdatelib.log;

import com.duowan.appupdatelib.UpdateManager;

/**
 * Static logging entry of the library: every call goes to the Logger set on UpdateManager.
 */
public final class DelegatingLogger {
    private DelegatingLogger() {
    }

    private static Logger logger() {
        return UpdateManager.INSTANCE.getLogger();
    }

    public static void info(String tag, String msg) {
        logger().info(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logger().debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        logger().verbose(tag, msg);
    }

    public static void warn(String tag, String msg) {
        logger().warn(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        logger().error(tag, msg);
    }

    /**
     * This overload goes to errorWithThrowable, not to Logger.error, so the Throwable is never
     * dropped.
     */
    public static void error(String tag, String msg, Throwable t) {
        errorWithThrowable(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        errorWithThrowable(tag, msg, t);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        logger().errorWithThrowable(tag, msg, t);
    }

    public static void logThrowable(String tag, Throwable t) {
        logger().logThrowable(tag, t);
    }

    public static void exception(String tag, Throwable t) {
        logThrowable(tag, t);
    }
}

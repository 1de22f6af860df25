/*
 * Routes tagged log messages at five levels through a replaceable LogPrinter, and drops each call
 * whose level flag is off before any message text is built. By default the printer forwards to
 * android.util.Log, and setPrinter swaps it for every later call. Each level has three overloads:
 * a plain message, a message plus a Throwable expanded by buildMessage, and a Locale.US format
 * string with arguments.
 */
package com.zaltenex.newclass.studycenter.studylog;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LogHelper {

    /**
     * These are public mutable switches read on every call. Verbose and debug start off, so those
     * levels print nothing until they are enabled at runtime.
     */
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean verboseEnabled = false;
    public static boolean warnEnabled = true;
    public static boolean debugEnabled = false;

    /**
     * Default sink: each level maps to the matching android.util.Log method, with tag and message
     * passed through unchanged.
     */
    private static LogPrinter printer = new LogPrinter() {
        @Override
        public void debug(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void verbose(String tag, String msg) {
            Log.v(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            Log.w(tag, msg);
        }
    };

    /**
     * Replaces the sink for all later calls from anywhere in the process, because the field is
     * static.
     */
    public static void setPrinter(LogPrinter newPrinter) {
        printer = newPrinter;
    }

    public static void error(String tag, String message) {
        if (errorEnabled) printer.error(tag, message);
    }

    public static void info(String tag, String message) {
        if (infoEnabled) printer.info(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (verboseEnabled) printer.verbose(tag, message);
    }

    public static void warn(String tag, String message) {
        if (warnEnabled) printer.warn(tag, message);
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) printer.debug(tag, message);
    }

    /**
     * A call that passes a Throwable as its third argument binds here rather than to the varargs
     * format overload, because Java prefers non-varargs matches.
     */
    public static void error(String tag, String message, Throwable throwable) {
        if (errorEnabled) printer.error(tag, buildMessage(message, throwable));
    }

    public static void info(String tag, String message, Throwable throwable) {
        if (infoEnabled) printer.info(tag, buildMessage(message, throwable));
    }

    public static void verbose(String tag, String message, Throwable throwable) {
        if (verboseEnabled) printer.verbose(tag, buildMessage(message, throwable));
    }

    public static void warn(String tag, String message, Throwable throwable) {
        if (warnEnabled) printer.warn(tag, buildMessage(message, throwable));
    }

    public static void debug(String tag, String message, Throwable throwable) {
        if (debugEnabled) printer.debug(tag, buildMessage(message, throwable));
    }

    /**
     * Formatting uses Locale.US, so numbers render the same whatever the device locale is.
     * Formatting happens only when the level is enabled, so a disabled level costs no formatting.
     */
    public static void error(String tag, String format, Object... args) {
        if (errorEnabled) printer.error(tag, String.format(Locale.US, format, args));
    }

    public static void info(String tag, String format, Object... args) {
        if (infoEnabled) printer.info(tag, String.format(Locale.US, format, args));
    }

    public static void verbose(String tag, String format, Object... args) {
        if (verboseEnabled) printer.verbose(tag, String.format(Locale.US, format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        if (warnEnabled) printer.warn(tag, String.format(Locale.US, format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        if (debugEnabled) printer.debug(tag, String.format(Locale.US, format, args));
    }

    /**
     * Logs at warn level under the fixed tag "StackTrace", one StackTraceElement per line. It is
     * gated by warnEnabled, not errorEnabled.
     */
    public static void printStackTrace(Throwable throwable) {
        if (warnEnabled) printer.warn("StackTrace", TextUtils.join("\n", throwable.getStackTrace()));
    }

    /**
     * Unwraps only one level: the direct cause if there is one, otherwise the throwable itself.
     * The warnEnabled check is repeated inside printStackTrace.
     */
    public static void printCauseStackTrace(Throwable throwable) {
        if (warnEnabled) {
            Throwable cause = throwable.getCause();
            printStackTrace(cause != null ? cause : throwable);
        }
    }

    /**
     * The text line comes from the outer throwable's getMessage, which appends as "null" when
     * absent, while the stack trace is the direct cause's when one exists. For example, a wrapper
     * around an IOException logs the wrapper's message followed by the IOException's frames.
     */
    private static String buildMessage(String message, Throwable throwable) {
        Throwable cause = throwable.getCause();
        return new StringBuilder(message)
                .append("\n")
                .append("Throwable: ")
                .append(throwable.getMessage())
                .append("\n")
                .append(TextUtils.join("\n", cause != null ? cause.getStackTrace() : throwable.getStackTrace()))
                .toString();
    }

    /**
     * Sink contract for one line of text per call. Implementations only receive text that has
     * already passed the level check.
     */
    public interface LogPrinter {
        void debug(String tag, String message);

        void error(String tag, String message);

        void info(String tag, String message);

        void verbose(String tag, String message);

        void warn(String tag, String message);
    }
}

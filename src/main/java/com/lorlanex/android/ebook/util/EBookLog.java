/*
 * Static logging facade that sends every call to one shared LogPrinter. By default that printer
 * writes to Android's Log. setPrinter swaps the printer for every later call from any caller. Tags
 * may be any object: a String is used as is, and any other object is replaced by its class name.
 * The overloads that take arguments build the message with String.format.
 */
package com.lorlanex.android.ebook.util;

import android.util.Log;

/**
 * 日志打印类，用于使用者替换各类日志库
 */
public class EBookLog {
    // Log Printer由外部实现，设置进来，然后内库即可在使用相关日志打印API
    private static LogPrinter printer = new AndroidLogPrinter();

    /**
     * The swap is a plain static write with no locking; it is best done once during start-up,
     * before logging begins.
     */
    public static void setPrinter(LogPrinter p) {
        printer = p;
    }


    /**
     * Formatting is left to the printer; the default one runs String.format(msgo, args).
     */
    public static void error(Object tago, String msgo, Object... args) {
        printer.error(tago, msgo, args);
    }

    public static void info(Object tago, String msgo, Object... args) {
        printer.info(tago, msgo, args);
    }

    public static void warn(Object tago, String msgo, Object... args) {
        printer.warn(tago, msgo, args);
    }

    public static void debug(Object tago, String msgo, Object... args) {
        printer.debug(tago, msgo, args);
    }

    /**
     * A call with only a message picks this fixed-arity overload rather than the varargs one. The
     * default printer does not format here, so a '%' in msg is printed literally.
     */
    public static void error(Object tago, String msg) {
        printer.error(tago, msg);
    }

    public static void info(Object tago, String msg) {
        printer.info(tago, msg);
    }

    public static void warn(Object tago, String msg) {
        printer.warn(tago, msg);
    }

    public static void debug(Object tago, String msg) {
        printer.debug(tago, msg);
    }

    /**
     * The default printer logs the throwable's stack trace with an empty message.
     */
    public static void error(Object tago, Throwable msg) {
        printer.error(tago, msg);
    }

    public static void error(Object tago, String msg, Throwable throwable) {
        printer.error(tago, msg, throwable);
    }

    /**
     * 日志打印接口
     */
    public interface LogPrinter {

        /**
         * Implementations receive the tag exactly as the caller passed it, so each one must turn
         * it into a string itself.
         */
        void error(Object tag, String msg);

        void error(Object tag, String msg, Throwable e);

        void error(Object tag, String msgo, Object... args);

        void error(Object tag, Throwable e);

        void info(Object tag, String msg);

        void debug(Object tag, String msgo, Object... args);

        void warn(Object tag, String msg);

        void info(Object tag, String msgo, Object... args);

        void debug(Object tago, String msg);

        void warn(Object tag, String msgo, Object... args);
    }

    /**
     * Default printer mapping error, warn, info and debug onto Log.e, Log.w, Log.i and Log.d.
     */
    private static class AndroidLogPrinter implements EBookLog.LogPrinter {

        @Override
        public void error(Object tag, String msgo, Object... args) {
            // Example: ("Page %d of %d", 3, 10) gives "Page 3 of 10". If the specifiers do not
            // match args, String.format throws instead of logging.
            String msg = String.format(msgo, args);
            // Passing `this` from any object tags the line with that object's fully qualified
            // class name.
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.e(tagStr, msg);
        }

        @Override
        public void debug(Object tag, String msgo, Object... args) {
            String msg = String.format(msgo, args);
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.d(tagStr, msg);
        }

        @Override
        public void info(Object tag, String msgo, Object... args) {
            String msg = String.format(msgo, args);
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.i(tagStr, msg);
        }

        @Override
        public void debug(Object tag, String msg) {
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.d(tagStr, msg);
        }

        @Override
        public void warn(Object tag, String msgo, Object... args) {
            String msg = String.format(msgo, args);
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.w(tagStr, msg);
        }

        @Override
        public void error(Object tag, String msg) {
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.e(tagStr, msg);
        }

        @Override
        public void info(Object tag, String msg) {
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.i(tagStr, msg);
        }

        @Override
        public void warn(Object tag, String msg) {
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.w(tagStr, msg);
        }


        @Override
        public void error(Object tag, Throwable e) {
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            // An empty message is passed so that only the stack trace carries information.
            Log.e(tagStr, "", e);
        }

        @Override
        public void error(Object tag, String msg, Throwable e) {
            String tagStr = tag instanceof String ? tag.toString() : tag.getClass().getName();
            Log.e(tagStr, msg, e);
        }
    }
}

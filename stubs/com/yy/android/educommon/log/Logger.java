// Stand-in for the educommon logging SDK's Logger: every call writes one line to android.util.Log.
package com.yy.android.educommon.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Logger {

    private Logger() {}

    private static void write(int priority, Object... args) {
        String tag = "Logger";
        StringBuilder sb = new StringBuilder();
        Throwable t = null;
        for (int i = 0; args != null && i < args.length; i++) {
            Object a = args[i];
            if (i == 0 && a != null && !(a instanceof Throwable)) {
                tag = a instanceof String ? (String) a : a.getClass().getSimpleName();
                continue;
            }
            if (a instanceof Throwable) {
                t = (Throwable) a;
            } else {
                if (sb.length() > 0) sb.append(' ');
                sb.append(a);
            }
        }
        String msg = t == null ? sb.toString() : sb + "\n" + Log.getStackTraceString(t);
        Log.println(priority, tag, msg);
    }

    public static void a(Object... args) { write(Log.ASSERT, args); }
    public static void b(Object... args) { write(Log.DEBUG, args); }
    public static void c(Object... args) { write(Log.INFO, args); }
    public static void d(Object... args) { write(Log.DEBUG, args); }
    public static void e(Object... args) { write(Log.ERROR, args); }
    public static void i(Object... args) { write(Log.INFO, args); }
    public static void w(Object... args) { write(Log.WARN, args); }
    public static void debug(Object... args) { write(Log.DEBUG, args); }
    public static void verbose(Object... args) { write(Log.VERBOSE, args); }
    public static void info(Object... args) { write(Log.INFO, args); }
    public static void warn(Object... args) { write(Log.WARN, args); }
    public static void error(Object... args) { write(Log.ERROR, args); }
    public static void errorWithMessage(Object... args) { write(Log.ERROR, args); }
    public static void errorWithTag(Object... args) { write(Log.ERROR, args); }
    public static void exception(Object... args) { write(Log.ERROR, args); }
    public static void log(Object... args) { write(Log.INFO, args); }
    public static void logError(Object... args) { write(Log.ERROR, args); }
    public static void logException(Object... args) { write(Log.ERROR, args); }
    public static void logFormat(Object... args) { write(Log.INFO, args); }
    public static void logInfo(Object... args) { write(Log.INFO, args); }
    public static void logMessage(Object... args) { write(Log.INFO, args); }
    public static void logMessageAndThrowable(Object... args) { write(Log.ERROR, args); }
    public static void logThrowable(Object... args) { write(Log.ERROR, args); }
    public static void printError(Object... args) { write(Log.ERROR, args); }
    public static void reportException(Object... args) { write(Log.ERROR, args); }

    public static boolean useCustomLogDir() { return false; }

    public static String getLogFileName(String prefix, Date date) {
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(date) + ".log";
    }

    public static String getDefaultLogFileName(Date date) {
        return getLogFileName("log", date);
    }
}

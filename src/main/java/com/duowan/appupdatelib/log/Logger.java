/*
 * Receives log output, with one method per level plus two that carry a Throwable; DelegatingLogger
 * forwards every call to it.
 */
package com.duowan.appupdatelib.log;

public interface Logger {
    void logThrowable(String tag, Throwable t);

    void debug(String tag, String msg);

    void error(String tag, String msg);

    void info(String tag, String msg);

    void verbose(String tag, String msg);

    void warn(String tag, String msg);

    void errorWithThrowable(String tag, String msg, Throwable t);
}

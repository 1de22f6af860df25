/*
 * Sends skin framework log calls to one delegate that the app can set; until setLogger is called,
 * every message is dropped.
 */
package com.lorlanex.android.skin;

public class SkinLogger {

  /**
   * Static, so one delegate serves every caller. Passing null to setLogger turns logging off
   * again.
   */
  private static LogDelegate logger;

  /**
   * 注入你的实现，以实现自定义换肤框架日志。
   */
  public static void setLogger(LogDelegate d) {
    logger = d;
  }

  public static void logVerbose(String tag, String msg, Object... obj) {
    // Each log method checks for a delegate first, so calling it with none set does nothing.
    if (logger != null) {
      logger.verbose(tag, msg, obj);
    }
  }

  public static void logError(String tag, Throwable error, String message, Object... obj) {
    if (logger != null) {
      logger.error(tag, error, message, obj);

    }
  }

  public static void logDebug(String tag, String msg, Object... obj) {
    if (logger != null) {
      logger.debug(tag, msg, obj);
    }
  }

  public static void logInfo(String tag, String msg, Object... obj) {
    if (logger != null) {
      logger.info(tag, msg, obj);
    }
  }

  public static void logWarning(String tag, String msg, Object... obj) {
    if (logger != null) {
      logger.warning(tag, msg, obj);
    }
  }

  public interface LogDelegate {

    void verbose(String tag, String msg, Object... obj);

    void error(String tag, Throwable error, String message, Object... obj);

    void info(String tag, String msg, Object... obj);

    void warning(String tag, String msg, Object... obj);

    void debug(String tag, String msg, Object... obj);
  }
}

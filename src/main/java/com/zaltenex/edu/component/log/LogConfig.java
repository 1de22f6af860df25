package com.zaltenex.edu.component.log;

import com.zaltenex.edu.LiveLog;

import java.io.File;

import lib.android.core.app.AppHolder;

/**
 * Where the classroom's log files are: LiveLog's folder, or "liveclass/logs" in the app's files.
 */
public final class LogConfig {
    private LogConfig() {
    }

    public static String getLogDir() {
        File dir = LiveLog.logDir != null ? LiveLog.logDir
                : new File(AppHolder.get().getFilesDir(), "liveclass/logs");
        return dir.getAbsolutePath();
    }
}

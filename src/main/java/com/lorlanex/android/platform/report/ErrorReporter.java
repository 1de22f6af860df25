package com.lorlanex.android.platform.report;

import com.yy.android.educommon.log.Logger;

/**
 * Reports a caught error that the caller recovers from: it goes to the app's log.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Logger.error(ErrorReporter.class, "reported error", throwable);
    }
}

// Stand-in for the Umeng analytics SDK's MobclickAgent (an analytics service, not served): reported
// errors are logged on the device and kept in memory; nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<Throwable> REPORTED = new ArrayList<>();

    /** Logs the error and keeps it; nothing leaves the device. */
    public static synchronized void reportError(Context context, Throwable error) {
        Log.w("MobclickAgent", "reportError", error);
        REPORTED.add(error);
    }
}

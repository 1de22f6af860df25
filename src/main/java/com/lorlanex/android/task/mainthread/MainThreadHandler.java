/*
 * Posts runnables to the main thread through one shared Handler on the main looper, ignoring null
 * runnables.
 */
package com.lorlanex.android.task.mainthread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    private static volatile Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        handler.postDelayed(r, delayMillis);
    }

    public static void post(Runnable r) {
        if (r == null) {
            return;
        }
        handler.post(r);
    }

    public static boolean isMainThread() {
        // myLooper is null on a thread without a looper, so such threads report false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}

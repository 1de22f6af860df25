package com.zaltenex.edu;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Tracks the classroom screen that is open, so the classroom's parts can reach it; reset when a
 * new class starts over an old one.
 */
public class EduTracker {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void detach() {
        current = new WeakReference<>(null);
    }

    public static void reset() {
        detach();
    }
}

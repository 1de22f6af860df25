package com.zaltenex.newclass.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity that is in front: ActivityLifecycleHandler sets it on resume and clears it on
 * pause, so between a pause and the next resume there is none.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private WeakReference<Activity> currentActivity;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity != null ? new WeakReference<>(activity) : null;
    }

    /** The resumed activity, or null when none is in front or it is finishing. */
    public Activity getTopActivity() {
        Activity activity = currentActivity != null ? currentActivity.get() : null;
        return activity != null && !activity.isFinishing() ? activity : null;
    }
}

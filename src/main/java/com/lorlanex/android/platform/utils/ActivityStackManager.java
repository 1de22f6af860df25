package com.lorlanex.android.platform.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in the order they were created (the application's lifecycle
 * callbacks add and remove them), so code outside a screen can find the top one or ask whether a
 * screen such as home is open.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** homeClassName names the app's home screen, the bottom of a normal stack; kept for callers. */
    public synchronized void add(Activity activity, String homeClassName) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity open = activities.get(i).get();
            if (open == null || open == activity) {
                activities.remove(i);
            }
        }
    }

    public synchronized boolean containsActivity(String className) {
        for (WeakReference<Activity> reference : activities) {
            Activity open = reference.get();
            if (open != null && !open.isFinishing() && open.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** The newest open activity that is not finishing, or null. */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity open = activities.get(i).get();
            if (open != null && !open.isFinishing()) {
                return open;
            }
        }
        return null;
    }
}

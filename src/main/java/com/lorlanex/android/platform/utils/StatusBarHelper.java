/*
 * Forwards each call to StatusBarUtil through a nested subclass with no members, so these static
 * calls resolve to methods declared on the top-level StatusBarUtil.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;

public final class StatusBarHelper {

    private StatusBarHelper() {}

    public static class StatusBarUtil extends com.lorlanex.android.platform.utils.StatusBarUtil {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtil.setStatusBarColor(activity, color);
    }

    public static void setLightMode(Activity activity, boolean light) {
        StatusBarUtil.setLightMode(activity, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        StatusBarUtil.setLightStatusBar(activity, light);
    }
}

package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode. "Light mode" means a light bar with dark icons and text.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setStatusBarMode(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        setStatusBarLightMode(activity, dark);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        setStatusBarLightMode(activity, dark);
    }

    /** Dark mode is the opposite: light icons on a dark bar. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setStatusBarLightMode(activity, !dark);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    /** The page draws under a status bar of the given colour; its callers move their own title below the bar. */
    public static void setStatusBar(Activity activity, int color) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setStatusBarColor(activity, color);
    }
}

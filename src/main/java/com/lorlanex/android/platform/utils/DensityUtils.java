/*
 * Converts dp and sp to pixels and reads screen, status bar and content sizes. The many overloads
 * all end in dpToPx, spToPx or dpToFloat, which take their numbers from metrics(context), so a
 * null context quietly means the system-wide display metrics. The int conversions round, and the
 * float ones return the exact value.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

public final class DensityUtils {

    private DensityUtils() {}

    /**
     * Every overload without a context passes null here and so reads the system metrics rather
     * than those of a given context's resources.
     */
    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5, which truncates to 5. A negative result only moves
        // up by half, so -4.5 becomes -4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    /**
     * Always uses the system density, with no context to choose another.
     */
    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float px2sp(Context context, int px) {
        return pxToSp(context, px);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxBySystem(float dp) {
        return dpToPx(null, dp);
    }

    public static float dpToFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dpToFloat(context, dp);
    }

    public static float dpToPxFloat(float dp) {
        return dpToFloat(null, dp);
    }

    public static int spToPx(float sp) {
        return spToPx(null, sp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    public static float pxToSp(Context context, int px) {
        // scaledDensity includes the user's font scale, so 30px at a scaledDensity of 3.0 gives
        // 10sp.
        return px / metrics(context).scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    public static void getScreenSize(Context context, Point size) {
        // Fills the caller's Point in place and returns nothing. The context must not be null
        // here, unlike in the metrics-based helpers.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(size);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimen by name. When it is absent (id 0), it
        // falls back to 24dp, which is 72px at density 3.0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dpToPx(context, 24);
    }

    /** Height of the window's content area, the screen less the status bar. */
    public static int getContentHeight(Context context) {
        // Only an Activity has a content view to measure, and before its first layout that view's
        // height is 0, so both cases fall through to the estimate.
        if (context instanceof Activity) {
            View content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null && content.getHeight() > 0) {
                return content.getHeight();
            }
        }
        // The estimate is the screen height less the status bar, for example 2400 - 72 = 2328.
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    public static boolean supportsImmersive(Context context) {
        // The context is ignored; the answer depends only on the OS level, API 23 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean needsOpaqueStatusBar(Context context) {
        return !supportsImmersive(context);
    }
}

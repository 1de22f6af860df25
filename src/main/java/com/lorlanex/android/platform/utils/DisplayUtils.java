/*
 * Converts dp to pixels and reads the status bar height and immersive support, straight from the
 * given context's resources with no null fallback.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.os.Build;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform dimen is missing, where DensityUtils falls back to 24dp.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * A translucent status bar that content may draw under exists from Android 4.4 on.
     */
    public static boolean isImmersiveSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

package com.zaltenex.newclass.utils;

import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * The app's dp-to-pixel helper under the name its newer screens use; it hands on to the
 * platform's DensityUtils.
 */
public final class DensityUtil {
    private DensityUtil() {}

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }
}

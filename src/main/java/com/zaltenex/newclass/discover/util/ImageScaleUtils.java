/*
 * Scales an image size to fit the screen width minus twice the common margin, keeping the aspect
 * ratio and never growing past the original size in the dimension it caps.
 */
package com.zaltenex.newclass.discover.util;

import android.content.Context;
import android.util.Pair;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;

public class ImageScaleUtils {
    public static Pair<Integer, Integer> calculateFitSize(Context context, int originWidth, int originHeight) {
        int screenWidth = DensityUtils.getScreenWidth(context)
                - context.getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size) * 2;

        float aspectRatio = originWidth / (float) originHeight;
        float screenRatio = screenWidth / (float) screenWidth;

        int width, height;
        // Example with a screenWidth of 1000: 2000x1000 (ratio 2) takes this branch and gives
        // 1000x500, while 800x1600 (ratio 0.5) takes the else branch, caps the height at 1000 and
        // gives 500x1000. The int casts truncate.
        if (aspectRatio > screenRatio) {
            width = Math.min(originWidth, screenWidth);
            height = (int) (width / aspectRatio);
        } else {
            height = Math.min(originHeight, screenWidth);
            width = (int) (height * aspectRatio);
        }

        return new Pair<>(width, height);
    }
}

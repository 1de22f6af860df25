// Stand-in for the live class engine's whiteboard library (com.zaltenex.whiteboard, which no
// registry serves): its display helper, dp to pixels on the device's density.
package com.zaltenex.whiteboard;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

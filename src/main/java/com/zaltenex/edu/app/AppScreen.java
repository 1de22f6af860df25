package com.zaltenex.edu.app;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The classroom's screen sizes in pixels for both orientations, and the height of the portrait
 * video (16:9 over the full width). Read again from the display on every update.
 */
public class AppScreen {
    public static int portraitWidth;
    public static int portraitHeight;
    public static int landscapeWidth;
    public static int landscapeHeight;
    public static int videoHeight;

    /**
     * Measures the display. The short side is the portrait width and the landscape height
     * whatever the current orientation; force is accepted for callers that measure before the
     * first layout and changes nothing.
     */
    public static void update(Context context, boolean force) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        portraitWidth = shortSide;
        portraitHeight = longSide;
        landscapeWidth = longSide;
        landscapeHeight = shortSide;
        videoHeight = shortSide * 9 / 16;
        // the app windows (course, cameras, whiteboard) take their places from the same display
        LayoutMetrics.update(context, force);
    }
}

/*
 * Supplies the speed panel's highlight: the chosen speed's row takes the RGB colour below, and the
 * others stay white.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.Color;

/**
 * The course player's speed panel.
 */
public class CourseVideoPlaySpeedView extends BaseVideoPlaySpeedView {

    public CourseVideoPlaySpeedView(Context context) {
        super(context);
    }

    @Override
    protected int getSelectedColor() {
        return Color.rgb(0x1E, 0x90, 0xFF);
    }
}

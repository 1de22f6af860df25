package com.zaltenex.newclass.widget.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid round dot (or a rounded rectangle, on a view larger than twice the radius) in one colour.
 */
public class DotDrawable extends GradientDrawable {

    public DotDrawable(int color, int radius) {
        setShape(GradientDrawable.RECTANGLE);
        setColor(color);
        setCornerRadius(radius);
    }
}

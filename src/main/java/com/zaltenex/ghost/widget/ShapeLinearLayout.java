/*
 * All three constructors chain to the last, which installs one GradientDrawable as the background;
 * setSolidColor changes the fill of that same drawable, so the new colour shows without the
 * background being replaced.
 */
package com.zaltenex.ghost.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn on a solid shape whose fill colour can be changed.
 */
public class ShapeLinearLayout extends LinearLayout {
    private final GradientDrawable shape = new GradientDrawable();

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackground(shape);
    }

    public void setSolidColor(int color) {
        shape.setColor(color);
    }
}

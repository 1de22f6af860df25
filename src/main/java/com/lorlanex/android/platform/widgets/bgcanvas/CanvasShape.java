package com.lorlanex.android.platform.widgets.bgcanvas;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The background a canvas view draws: a solid colour or a left-to-right gradient, a stroke and
 * rounded corners. Each setter draws the shape on its view at once; apply() draws it again.
 */
public class CanvasShape {

    private final View view;

    private Integer solidColor;
    private Integer startColor;
    private Integer endColor;
    private int strokeWidth;
    private int strokeColor;
    private float radius;
    private boolean solidMode;

    public CanvasShape(View view) {
        this.view = view;
    }

    public void setSolidColor(int color) {
        solidColor = color;
        apply(view);
    }

    public void setStartColor(int color) {
        startColor = color;
        apply(view);
    }

    public void setEndColor(int color) {
        endColor = color;
        apply(view);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        apply(view);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply(view);
    }

    /** Mode 0 is a solid fill even when gradient colours were recorded before. */
    public void setMode(int mode) {
        solidMode = mode == 0;
        apply(view);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        apply(view);
    }

    public void apply(View view) {
        GradientDrawable drawable;
        if (!solidMode && startColor != null && endColor != null) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{startColor, endColor});
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(solidColor != null ? solidColor : 0);
        }
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}

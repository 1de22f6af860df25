package com.lorlanex.android.platform.widgets.bgcanvas;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The background a canvas view draws: a solid colour or a left-to-right gradient, a stroke and
 * rounded corners. Setters only record; apply() puts the shape on the view.
 */
public class CanvasShape {

    private Integer solidColor;
    private Integer startColor;
    private Integer endColor;
    private int strokeWidth;
    private int strokeColor;
    private float radius;
    private boolean solidMode;

    public void setSolidColor(int color) {
        solidColor = color;
    }

    public void setStartColor(int color) {
        startColor = color;
    }

    public void setEndColor(int color) {
        endColor = color;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    /** Mode 0 is a solid fill even when gradient colours were recorded before. */
    public void setMode(int mode) {
        solidMode = mode == 0;
    }

    public void setRadius(float radius) {
        this.radius = radius;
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

/*
 * Wraps a LinearLayout so its background comes from a CanvasShape: the fluent setters feed
 * colours, stroke width and corner radius to the shape, which redraws on every call.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * A linear layout drawn on a {@link CanvasShape} background; each fluent setter draws at once, commit() or apply()
 * draws again.
 */
public class CanvasClipLine extends LinearLayout {

    private final CanvasShape shape = new CanvasShape(this);

    public CanvasClipLine(Context context) {
        super(context);
    }

    public CanvasClipLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setCanvasColor, setSolidColor and setFillColor all set the same solid colour; it shows only
     * while the start and end colours are not both set.
     */
    public CanvasClipLine setCanvasColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasClipLine setSolidColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasClipLine setFillColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasClipLine setStartColor(int color) {
        shape.setStartColor(color);
        return this;
    }

    public CanvasClipLine setEndColor(int color) {
        shape.setEndColor(color);
        return this;
    }

    /**
     * No stroke colour setter exists here, so the stroke uses the shape's default colour value 0,
     * which is fully transparent.
     */
    public CanvasClipLine setStrokeWidth(int width) {
        shape.setStrokeWidth(width);
        return this;
    }

    public CanvasClipLine setRadius(float radius) {
        shape.setRadius(radius);
        return this;
    }

    public void commit() {
        shape.apply(this);
    }

    public void apply() {
        shape.apply(this);
    }
}

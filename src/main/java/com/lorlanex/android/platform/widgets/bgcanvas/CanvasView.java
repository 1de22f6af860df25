/*
 * Gives a plain View, which has no content of its own, its whole look from a CanvasShape
 * background set through chained setters.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * A view drawn on a {@link CanvasShape} background; each fluent setter draws at once, commit() or apply()
 * draws again.
 */
public class CanvasView extends View {

    private final CanvasShape shape = new CanvasShape(this);

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasView setCanvasColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasView setSolidColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    /**
     * A gradient appears only once both start and end are set, drawn left to right; before that
     * the solid colour fills the view, or transparent 0 if none was set.
     */
    public CanvasView setStartColor(int color) {
        shape.setStartColor(color);
        return this;
    }

    public CanvasView setEndColor(int color) {
        shape.setEndColor(color);
        return this;
    }

    public CanvasView setStrokeWidth(int width) {
        shape.setStrokeWidth(width);
        return this;
    }

    /**
     * The radius goes straight to GradientDrawable as pixels.
     */
    public CanvasView setRadius(float radius) {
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

/*
 * Gives a ConstraintLayout a rounded, optionally gradient background through a CanvasShape bound
 * to this view, with setters that return the layout so calls can be chained. Until one of them is
 * called, the layout keeps whatever background it already has.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A constraint layout drawn on a {@link CanvasShape} background; each fluent setter draws at once, commit() or apply()
 * draws again.
 */
public class CanvasClipConst extends ConstraintLayout {

    /**
     * Built after the super constructor returns, so it holds a complete view; each change replaces
     * the whole background with a new drawable.
     */
    private final CanvasShape shape = new CanvasShape(this);

    public CanvasClipConst(Context context) {
        super(context);
    }

    public CanvasClipConst(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasClipConst(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CanvasClipConst setCanvasColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasClipConst setSolidColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasClipConst setStartColor(int color) {
        shape.setStartColor(color);
        return this;
    }

    public CanvasClipConst setEndColor(int color) {
        shape.setEndColor(color);
        return this;
    }

    public CanvasClipConst setStrokeWidth(int width) {
        shape.setStrokeWidth(width);
        return this;
    }

    public CanvasClipConst setRadius(float radius) {
        shape.setRadius(radius);
        return this;
    }

    public void commit() {
        shape.apply(this);
    }

    /**
     * Records the colour and draws; the second draw repeats the one the setter already made.
     */
    public void setSkinBackgroundColor(int color) {
        shape.setSolidColor(color);
        shape.apply(this);
    }

    public void apply() {
        shape.apply(this);
    }
}

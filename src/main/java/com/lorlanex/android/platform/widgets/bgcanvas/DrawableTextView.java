/*
 * Puts a CanvasShape background behind an AppCompatTextView's text; each setter returns this view
 * so several can be chained in one statement.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn on a {@link CanvasShape} background; each fluent setter draws at once, commit() or apply()
 * draws again.
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * Bound to this view at construction; every setter call replaces the background with a freshly
     * built drawable, so a background set elsewhere is lost at the first call.
     */
    private final CanvasShape shape = new CanvasShape(this);

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView setCanvasColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public DrawableTextView setSolidColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public DrawableTextView setStartColor(int color) {
        shape.setStartColor(color);
        return this;
    }

    public DrawableTextView setEndColor(int color) {
        shape.setEndColor(color);
        return this;
    }

    public DrawableTextView setStrokeWidth(int width) {
        shape.setStrokeWidth(width);
        return this;
    }

    public DrawableTextView setRadius(float radius) {
        shape.setRadius(radius);
        return this;
    }

    /**
     * Useful after setBackground was called from elsewhere, as it rebuilds the background from the
     * stored values.
     */
    public void commit() {
        shape.apply(this);
    }

    public void apply() {
        shape.apply(this);
    }
}

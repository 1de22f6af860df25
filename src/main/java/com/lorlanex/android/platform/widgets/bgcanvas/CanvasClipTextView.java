package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn on a {@link CanvasShape} background; each fluent setter draws at once, commit() or apply()
 * draws again.
 */
public class CanvasClipTextView extends AppCompatTextView {

    private final CanvasShape shape = new CanvasShape(this);

    public CanvasClipTextView(Context context) {
        super(context);
    }

    public CanvasClipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasClipTextView setCanvasColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasClipTextView setSolidColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasClipTextView setStartColor(int color) {
        shape.setStartColor(color);
        return this;
    }

    public CanvasClipTextView setEndColor(int color) {
        shape.setEndColor(color);
        return this;
    }

    public CanvasClipTextView setStrokeWidth(int width) {
        shape.setStrokeWidth(width);
        return this;
    }

    public CanvasClipTextView setStrokeColor(int color) {
        shape.setStrokeColor(color);
        return this;
    }

    public CanvasClipTextView setRadius(float radius) {
        shape.setRadius(radius);
        return this;
    }

    /** 0 draws the solid colour; other modes draw the start-to-end gradient when both colours are set. */
    public CanvasClipTextView setCanvasMode(int mode) {
        shape.setMode(mode);
        return this;
    }

    public void build() {
        shape.apply(this);
    }

    public void commit() {
        shape.apply(this);
    }

    public void apply() {
        shape.apply(this);
    }
}

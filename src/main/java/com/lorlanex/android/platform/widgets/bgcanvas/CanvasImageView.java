package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A image view drawn on a {@link CanvasShape} background; each fluent setter draws at once, commit() or apply()
 * draws again.
 */
public class CanvasImageView extends AppCompatImageView {

    private final CanvasShape shape = new CanvasShape(this);

    public CanvasImageView(Context context) {
        super(context);
    }

    public CanvasImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasImageView setCanvasColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasImageView setSolidColor(int color) {
        shape.setSolidColor(color);
        return this;
    }

    public CanvasImageView setStartColor(int color) {
        shape.setStartColor(color);
        return this;
    }

    public CanvasImageView setEndColor(int color) {
        shape.setEndColor(color);
        return this;
    }

    public CanvasImageView setStrokeWidth(int width) {
        shape.setStrokeWidth(width);
        return this;
    }

    public CanvasImageView setRadius(float radius) {
        shape.setRadius(radius);
        return this;
    }

    /** a colour laid over the image, such as a dim while a book downloads (transparent for none) */
    public void setMaskColor(int color) {
        setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    public void commit() {
        shape.apply(this);
    }

    public void apply() {
        shape.apply(this);
    }
}

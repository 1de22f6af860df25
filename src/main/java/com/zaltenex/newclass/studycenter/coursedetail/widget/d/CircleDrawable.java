package com.zaltenex.newclass.studycenter.coursedetail.widget.d;

import android.graphics.drawable.ShapeDrawable;

/**
 * Wraps one CircleShape and forwards its setters to that shape.
 */
public class CircleDrawable extends ShapeDrawable {
    private CircleShape shape;

    public CircleDrawable(int color, int radius) {
        shape = new CircleShape();
        shape.setColor(color);
        shape.setRadius(radius);
        setShape(shape);
    }

    public void setFilled(boolean filled) {
        shape.setFilled(filled);
    }

    /**
     * The shape passes the width to its paint at once, so this shows at the next draw.
     */
    public void setStrokeWidth(int strokeWidth) {
        shape.setStrokeWidth(strokeWidth);
    }

}

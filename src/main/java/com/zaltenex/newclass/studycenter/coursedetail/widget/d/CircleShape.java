package com.zaltenex.newclass.studycenter.coursedetail.widget.d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws a circle at the centre of the shape's bounds. The stroke offset is taken off the radius,
 * so a stroke drawn on the outline stays inside the set radius.
 */
public class CircleShape extends Shape {
    private CircleGeometry geometry = new CircleGeometry();
    private int color = Color.parseColor("#FF259EF7");
    private int radiusOffset;
    private Paint paint = new Paint();
    private boolean filled = true;

    public void setColor(int color) {
        this.color = color;
    }

    public void setRadius(int radius) {
        geometry.radius = radius;
    }

    public void setStrokeWidth(int radiusOffset) {
        this.radiusOffset = radiusOffset;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // This uses its own paint. The Paint passed in by ShapeDrawable is never read, so settings
        // made on the drawable's paint do not show.
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.color);
        if (filled) {
            this.paint.setStyle(Paint.Style.FILL);
        } else {
            this.paint.setStyle(Paint.Style.STROKE);
        }
        // The offset is halved in integer division before it is subtracted. For example, radius 20
        // with offset 4 draws at 18, and offset 5 also draws at 18.
        canvas.drawCircle(geometry.centerX, geometry.centerY,
                geometry.radius - radiusOffset / 2, this.paint);
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);

        if (width > height) {
        } else if (height > width) {
        }

        // The stroke width reaches the paint only here, so setStrokeWidth takes effect at the next
        // resize. An offset of 0 leaves the paint's earlier width.
        if (radiusOffset != 0) {
            paint.setStrokeWidth(radiusOffset);
        }

        // Both centre coordinates come from the width, so on a 40x60 bounds the centre is (20,
        // 20).
        geometry.centerX = geometry.centerY = getWidth() / 2f;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    @Override
    public Shape clone() throws CloneNotSupportedException {
        // super.clone is shallow. The geometry is copied so a clone can change its radius alone,
        // but both still share the same Paint.
        CircleShape shape = (CircleShape) super.clone();
        shape.geometry = new CircleGeometry(this.geometry);
        return shape;
    }

    private class CircleGeometry {
        private float centerX;
        private float centerY;
        private float radius;

        public CircleGeometry() {
        }

        public CircleGeometry(CircleGeometry geometry) {
            centerX = geometry.centerX;
            centerY = geometry.centerY;
            radius = geometry.radius;
        }
    }


}

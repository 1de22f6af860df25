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
        paint.setStrokeWidth(radiusOffset);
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

        // setStrokeWidth already passes the width to the paint; a non-zero offset is applied
        // again here on resize.
        if (radiusOffset != 0) {
            paint.setStrokeWidth(radiusOffset);
        }

        // The centre comes from the width and height, so on a 40x60 bounds the centre is (20,
        // 30).
        geometry.centerX = getWidth() / 2f;
        geometry.centerY = getHeight() / 2f;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    @Override
    public Shape clone() throws CloneNotSupportedException {
        // super.clone is shallow. The geometry is copied so a clone can change its radius alone,
        // and the Paint is copied as well.
        CircleShape shape = (CircleShape) super.clone();
        shape.geometry = new CircleGeometry(this.geometry);
        shape.paint = new Paint(this.paint);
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

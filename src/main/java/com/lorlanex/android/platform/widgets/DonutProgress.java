/*
 * Draws a full grey ring as the track, then a blue arc from the top, clockwise, whose sweep is the
 * clamped progress times 3.6 degrees; setProgress stores the value and invalidates to repaint.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    /** Progress in percent (0 to 100): the share of the ring drawn in the finished colour. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, at least 2 px, and the arc rectangle is inset
        // by half of it so the stroke stays inside the view; e.g. 200 x 200 gives a 20 px stroke
        // on the rectangle 10 to 190.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xed, 0xed, 0xed));
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x3a, 0x9b, 0xf2));
        canvas.drawArc(ring, -90, 3.6f * Math.max(0f, Math.min(100f, progress)), false, paint);
    }
}

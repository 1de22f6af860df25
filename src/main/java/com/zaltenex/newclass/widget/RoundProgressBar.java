/*
 * Draws a track ring in cricleColor and, over it, an arc in cricleProgressColor that sweeps 360 *
 * progress / max degrees from the top. max and progress are guarded by the object's lock.
 * setProgress and setCricleProgressColor use postInvalidate, so updates can come from a background
 * thread while onDraw reads a consistent pair.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private int cricleColor = Color.parseColor("#FFE6E6E6");
    private int cricleProgressColor = Color.parseColor("#FF4D7CFF");

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Zero is allowed, and onDraw then skips the arc. Progress is clamped only in setProgress, so
     * set max before progress.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Clamped to [0, max]; may be called off the main thread. */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        float half = stroke / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(stroke);
        paint.setColor(cricleColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        int m;
        int p;
        // Both values are read under one lock, so a setProgress on another thread cannot pair a
        // new progress with an old max.
        synchronized (this) {
            m = max;
            p = progress;
        }
        if (m > 0) {
            paint.setColor(cricleProgressColor);
            // Example: progress 30 and max 120 sweep 360 * 30 / 120 = 90 degrees, a quarter of the
            // ring.
            canvas.drawArc(oval, -90, 360f * p / m, false, paint);
        }
    }
}

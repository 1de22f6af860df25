/*
 * Draws a green bar rising from the bottom edge to a fraction of the view's height. startWave and
 * stopWave only switch drawing on and off, and setWaveHeight keeps its value either way for the
 * next draw.
 */
package com.zaltenex.edu.app.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speaking indicator of a camera window: while running it draws a bar whose height follows
 * the last volume (0 to 1).
 */
public class VolumeWave extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float waveHeight;

    public VolumeWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF43A047);
    }

    public void startWave() {
        running = true;
        invalidate();
    }

    public void stopWave() {
        running = false;
        invalidate();
    }

    public void setWaveHeight(float height) {
        // Volumes outside 0 to 1 are clamped, so the bar never rises above the view or turns
        // negative.
        waveHeight = Math.max(0f, Math.min(1f, height));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            // With a height of 0.25 on a 100-pixel view, top is 75 and the bar fills the lowest 25
            // pixels.
            float top = getHeight() * (1f - waveHeight);
            canvas.drawRect(0, top, getWidth(), getHeight(), paint);
        }
    }
}

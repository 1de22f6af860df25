/*
 * Serves one owner view's drawing code: drawBackground fills a rounded rect of the given size with
 * the background colour, and drawBorder strokes the owner's current bounds with the same corner
 * radius. Both share one Paint and RectF, and each call sets the style and colour it needs before
 * drawing.
 */
package com.lorlanex.android.skin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a view's rounded background and border for views that paint themselves.
 */
public class SkinViewHelper {

    private final View owner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float borderWidth;
    private int radius;
    private int borderColor = 0xFFDDDDDD;
    private int backgroundColor = 0xFFFFFFFF;

    public SkinViewHelper(Context context, AttributeSet attrs, int defStyleAttr, View owner) {
        this.owner = owner;
        // One density-independent pixel, for example 3 px at a density of 3.0.
        borderWidth = context.getResources().getDisplayMetrics().density;
    }

    public void setRadius(int radius) {
        // Takes effect at the next draw; no redraw is requested here.
        this.radius = radius;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void drawBackground(Canvas canvas, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    public void drawBorder(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // Insets the stroke by half its width so the whole line falls inside the view, and shrinks
        // the corner radius by the same amount so it follows the background's corners.
        float half = borderWidth / 2;
        rect.set(half, half, owner.getWidth() - half, owner.getHeight() - half);
        canvas.drawRoundRect(rect, radius - half, radius - half, paint);
    }
}

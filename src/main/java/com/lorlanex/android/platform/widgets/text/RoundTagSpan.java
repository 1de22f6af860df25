package com.lorlanex.android.platform.widgets.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A small tag drawn in place of its text: the tag text in the given colour inside a rounded
 * outline of that colour, of the given height, followed by a right margin.
 */
public class RoundTagSpan extends ReplacementSpan {
    private final Context context;
    private final int color;
    private final String text;
    private final int height;
    private int radius;
    private int rightMarginDpValue;

    public RoundTagSpan(Context context, int colorRes, String text, int height) {
        this.context = context;
        this.color = colorRes == 0 ? 0 : ContextCompat.getColor(context, colorRes);
        this.text = text == null ? "" : text;
        this.height = height;
    }

    public int getRadius() {
        return radius;
    }

    public int getRightMarginDpValue() {
        return rightMarginDpValue;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRightMarginDpValue(int rightMarginDpValue) {
        this.rightMarginDpValue = rightMarginDpValue;
    }

    private float padding() {
        return height / 4f;
    }

    private float rightMargin() {
        return rightMarginDpValue * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text) + padding() * 2 + rightMargin());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence source, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        float width = paint.measureText(text) + padding() * 2;
        float tagTop = top + (bottom - top - height) / 2f;
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(x, tagTop, x + width, tagTop + height), radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, x + padding(), y, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}

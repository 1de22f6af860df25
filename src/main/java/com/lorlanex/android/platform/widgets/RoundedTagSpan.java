/*
 * Text span that replaces its characters with a rounded, optionally bordered tag that has its own
 * text, size and colours. getSize reports the width the line reserves, and draw paints the
 * background, border and text into the first part of that width, centred on the line's height. The
 * setters affect later measuring and drawing.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tag drawn in place of the spanned characters: its own text on a rounded background, padded,
 * centred on the line.
 */
public class RoundedTagSpan extends ReplacementSpan {
    private final String tag;
    private final int backgroundColor;
    private final int textSize;
    private final int textColor;
    /**
     * Corner radius; getSize also counts it as room after the tag.
     */
    private int radius;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int strokeColor;
    private int strokeWidth;
    private int spacing;

    public RoundedTagSpan(Context context, String tag, int backgroundColor, int textSize, int textColor, int radius) {
        this.tag = tag;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.textColor = textColor;
        this.radius = radius;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** a border of the given colour and width around the tag; width 0 draws none */
    public void setStroke(int color, int width) {
        strokeColor = color;
        strokeWidth = width;
    }

    /**
     * Room left after the tag, before the text that follows it.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Copies the paint so the line's own text size stays unchanged; fm is left alone, so the
        // line height comes from the surrounding text.
        Paint tagPaint = new Paint(paint);
        tagPaint.setTextSize(textSize);
        // Radius and spacing are added here but not to the drawn width, so they become blank room
        // after the tag: text 40 wide with padding 6 and 6, radius 4 and spacing 8 reserves 64 and
        // fills 52.
        return (int) (tagPaint.measureText(tag) + paddingLeft + paddingRight + radius + spacing);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint tagPaint = new Paint(paint);
        tagPaint.setAntiAlias(true);
        tagPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = tagPaint.getFontMetrics();
        float tagHeight = metrics.descent - metrics.ascent + paddingTop + paddingBottom;
        // Centres the tag between the line's top and bottom; a line spanning 0..40 with a 30-high
        // tag places it at 5.
        float tagTop = top + (bottom - top - tagHeight) / 2f;
        float tagWidth = tagPaint.measureText(tag) + paddingLeft + paddingRight;
        tagPaint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, tagTop, x + tagWidth, tagTop + tagHeight), radius, radius, tagPaint);
        if (strokeWidth > 0) {
            Paint strokePaint = new Paint(tagPaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            // A stroke is centred on its path, so insetting by half its width keeps the border
            // inside the background.
            float inset = strokeWidth / 2f;
            canvas.drawRoundRect(new RectF(x + inset, tagTop + inset, x + tagWidth - inset, tagTop + tagHeight - inset), radius, radius, strokePaint);
        }
        tagPaint.setColor(textColor);
        // Ascent is negative, so subtracting it puts the baseline that far below the top padding.
        canvas.drawText(tag, x + paddingLeft, tagTop + paddingTop - metrics.ascent, tagPaint);
    }
}

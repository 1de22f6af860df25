/*
 * Draws a short label in place of a text range. getSize tells the layout how wide the label is,
 * and draw paints a rounded background and then the label's text there. Both work on a copy of the
 * line's paint with the tag's own text size, so the surrounding text keeps its paint, and the
 * covered characters are not drawn.
 */
package com.zaltenex.edu.module.discuss.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * A label such as "置顶" drawn in front of a text: the label's text on a rounded background.
 */
public class TagSpan extends ReplacementSpan {
    private final String text;
    private final int backgroundColor;
    private final int textSize;
    private final int textColor;
    private final int radius;
    /**
     * Only the left and right padding are kept; setPadding takes top and bottom but does not store
     * them.
     */
    private int paddingLeft;
    private int paddingRight;

    public TagSpan(Context context, String text, int backgroundColor, int textSize, int textColor,
                   int radius) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.textColor = textColor;
        this.radius = radius;
    }

    /** Room around the label; only the horizontal sides change the label's width. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingRight = right;
    }

    private Paint tagPaint(Paint paint) {
        Paint tag = new Paint(paint);
        tag.setTextSize(textSize);
        return tag;
    }

    @Override
    public int getSize(Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        // The reserved width is the text width plus three radii plus both paddings; for example,
        // text 40px, radius 4 and padding 2 and 2 give 40 + 12 + 4 = 56.
        return (int) tagPaint(paint).measureText(text) + 3 * radius + paddingLeft + paddingRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Paint tag = tagPaint(paint);
        x += paddingLeft;
        // The background is the text width plus one radius on each side; with the numbers above it
        // runs from x+2 to x+50 of the 56 reserved, leaving one radius and the right padding after
        // it.
        float width = tag.measureText(text) + 2 * radius;
        tag.setColor(backgroundColor);
        // The rectangle spans the full line height from top to bottom.
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, tag);
        tag.setColor(textColor);
        // The text starts one radius into the background and sits on the line's baseline y.
        canvas.drawText(text, x + radius, y, tag);
    }
}

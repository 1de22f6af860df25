/*
 * Draws its covered text as a label instead of as text. getSize reserves leftMargin + width +
 * rightMargin, and draw paints a rounded box of fixed width and height, centred vertically in the
 * line, with the text centred inside it. FILL draws only the filled box, STROKE only the outline,
 * and FILL_AND_STROKE draws both, with the outline over the fill. The passed paint is changed
 * while drawing, and its colour, size, style and stroke width are put back afterwards.
 */
package com.lorlanex.android.platform.widgets.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * A label drawn in place of its text: a box of the given width and height, filled or outlined,
 * with the text centred in it at the given size, and a right margin after it.
 */
public class LabelSpan extends ReplacementSpan {
    private final float leftMargin;
    private final int rightMargin;
    private final int width;
    private final int height;
    private final int radius;
    private final int bgColor;
    private final int textColor;
    private final int textSize;
    private final Paint.Style style;
    private final int strokeWidth;
    private final int strokeColor;

    public LabelSpan(float leftMargin, int rightMargin, int width, int height, int radius, int bgColor,
                     int textColor, int textSize, Paint.Style style, int strokeWidth, int strokeColor) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.style = style;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The label text is not measured, so the box width alone sets the space: margins 4 and 6
        // with width 40 reserve 50 px. fm is left untouched, so the line height comes from the
        // surrounding text.
        return (int) (leftMargin + width + rightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        float oldSize = paint.getTextSize();
        Paint.Style oldStyle = paint.getStyle();
        float oldStroke = paint.getStrokeWidth();
        float left = x + leftMargin;
        // Centres the box in the line: top 0, bottom 60 and height 40 give boxTop 10.
        float boxTop = top + (bottom - top - height) / 2f;
        RectF rect = new RectF(left, boxTop, left + width, boxTop + height);
        if (style != Paint.Style.STROKE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(bgColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (style != Paint.Style.FILL) {
            paint.setStyle(Paint.Style.STROKE);
            // A stroke is drawn centred on the box edge, so half its width falls outside the rect.
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        String label = text.subSequence(start, end).toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so this puts the glyphs' middle on the box
        // centre: ascent -30 and descent 8 place the baseline 11 px below centerY.
        float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(label, rect.centerX() - paint.measureText(label) / 2f, baseline, paint);
        // The paint comes from the layout that draws the rest of the line, so leaving it changed
        // would alter the text after this span.
        paint.setColor(oldColor);
        paint.setTextSize(oldSize);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldStroke);
    }
}

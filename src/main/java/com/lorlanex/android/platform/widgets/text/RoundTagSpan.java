package com.lorlanex.android.platform.widgets.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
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
    /** Fill and text colours of the six-argument form; 0 keeps the outline-only tag of the other form. */
    private int bgColor;
    private int textColor;
    private int strokeColor;
    private int textSizeSp;
    private float textSizePx;
    private int bgStartColor;
    private int bgEndColor;
    /** The tag's size and the paint of its fill, as the last draw set them, for drawRect. */
    protected float mBgWidth;
    protected float mBgHeight;
    protected Paint mBgPaint;

    public RoundTagSpan(Context context, int colorRes, String text, int height) {
        this.context = context;
        this.color = colorRes == 0 ? 0 : ContextCompat.getColor(context, colorRes);
        this.text = text == null ? "" : text;
        this.height = height;
        this.textColor = color;
        this.strokeColor = color;
    }

    /** The outline form with the height given as a float, rounded to whole pixels. */
    public RoundTagSpan(Context context, int colorRes, String text, float height) {
        this(context, colorRes, text, Math.round(height));
    }

    /** A filled tag: bgColorRes fills it (0 for none), strokeColorRes outlines it (-1 for none). */
    public RoundTagSpan(Context context, int bgColorRes, String text, int height, int textColorRes, int strokeColorRes) {
        this(context, bgColorRes, text, height);
        this.bgColor = color;
        this.textColor = textColorRes == 0 ? 0 : ContextCompat.getColor(context, textColorRes);
        this.strokeColor = strokeColorRes == -1 || strokeColorRes == 0 ? 0 : ContextCompat.getColor(context, strokeColorRes);
    }

    /** The filled form with the height given as a float, rounded to whole pixels. */
    public RoundTagSpan(Context context, int bgColorRes, String text, float height, int textColorRes, int strokeColorRes) {
        this(context, bgColorRes, text, Math.round(height), textColorRes, strokeColorRes);
    }

    public void setTextSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
    }

    /** The tag's text size in pixels, such as the size of the text it stands in. */
    public void setTextSize(float textSizePx) {
        this.textSizePx = textSizePx;
    }

    /** With both gradient ends set, the tag is filled left to right from the start to the end colour. */
    public void setBgStartColor(int bgStartColor) {
        this.bgStartColor = bgStartColor;
    }

    public void setBgEndColor(int bgEndColor) {
        this.bgEndColor = bgEndColor;
    }

    private float textSize(Paint paint) {
        if (textSizePx > 0) {
            return textSizePx;
        }
        return textSizeSp > 0 ? textSizeSp * context.getResources().getDisplayMetrics().scaledDensity : paint.getTextSize();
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
        float old = paint.getTextSize();
        paint.setTextSize(textSize(paint));
        int size = (int) (paint.measureText(text) + padding() * 2 + rightMargin());
        paint.setTextSize(old);
        return size;
    }

    /** Fills the tag's background, mBgWidth by mBgHeight from (x, y), with mBgPaint. */
    protected void drawRect(@NonNull Canvas canvas, float x, float y) {
        canvas.drawRoundRect(new RectF(x, y, x + mBgWidth, y + mBgHeight), radius, radius, mBgPaint);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence source, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        float oldSize = paint.getTextSize();
        paint.setTextSize(textSize(paint));
        float width = paint.measureText(text) + padding() * 2;
        float tagTop = top + (bottom - top - height) / 2f;
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        RectF rect = new RectF(x, tagTop, x + width, tagTop + height);
        paint.setStyle(Paint.Style.FILL);
        mBgWidth = width;
        mBgHeight = height;
        mBgPaint = paint;
        if (bgStartColor != 0 && bgEndColor != 0) {
            paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, bgStartColor, bgEndColor, Shader.TileMode.CLAMP));
            drawRect(canvas, x, tagTop);
            paint.setShader(null);
        } else if (bgColor != 0) {
            paint.setColor(bgColor);
            drawRect(canvas, x, tagTop);
        }
        if (strokeColor != 0) {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, x + padding(), y, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
        paint.setTextSize(oldSize);
    }
}

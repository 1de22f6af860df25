/*
 * Draws a run of text as a badge: a filled rounded rectangle with the text painted over it in its
 * own color and size. getSize reports the width the span takes in the line, but draw places the
 * background from the stored left, top and badgeWidth values rather than from that width. The
 * layout values start as dp-based defaults and can be replaced as a set through setLayout.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.utils.DensityUtils;

public class RoundBadgeSpan extends ReplacementSpan {
    private int measuredWidth; // 动态测量的宽度
    private int textColor;
    private int backgroundColor;
    private int textSize;
    private int cornerRadius;
    private Context context;

    /**
     * Used as the rectangle's left edge as it stands, so the background does not move with the x
     * the span is drawn at.
     */
    private int left; // 背景左侧位置
    private int top; // 背景距离顶部距离
    private int badgeWidth; // 背景的宽度
    private int paddingBottom; // 背景高出字体的部分
    private int paddingLeft;

    private int baselineOffset; // 文字基准线与baseline的偏移量

    public RoundBadgeSpan(Context context, int backgroundColor, int textColor, int textSize,
                          int cornerRadius) {
        super();
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.cornerRadius = cornerRadius;

        /* 默认值 */
        this.left = 0;
        this.top = DensityUtils.dp2px(context, 6f);
        this.badgeWidth = DensityUtils.dp2px(this.context, 30);
        this.paddingBottom = DensityUtils.dp2px(this.context, 3);
        this.paddingLeft = DensityUtils.dp2px(this.context, 6);

        this.baselineOffset = DensityUtils.dp2px(this.context, 2);
    }

    /**
     * Replaces all six layout values at once. Nothing here asks for a redraw, so the new values
     * show only when the text is drawn again.
     */
    public void setLayout(int left, int top, int badgeWidth, int paddingBottom, int paddingLeft,
                          int baselineOffset) {
        this.left = left;
        this.top = top;
        this.badgeWidth = badgeWidth;
        this.paddingBottom = paddingBottom;
        this.paddingLeft = paddingLeft;
        this.baselineOffset = baselineOffset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // 绘制背景
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // Horizontally the rectangle runs from the fixed left to x + badgeWidth. Vertically it
        // runs from this.top down to paddingBottom below the baseline y.
        RectF rectF = new RectF(left, this.top, x + badgeWidth, y + paddingBottom);

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // The passed-in paint keeps this color and text size after draw returns.
        paint.setColor(textColor);
        // 绘制文字
        paint.setTextSize(textSize);
        canvas.drawText(text, start, end, x + this.paddingLeft, y - this.baselineOffset, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize);
        // 文字的宽度 + 左右padding
        measuredWidth = (int) (paint.measureText(text, start, end) + 0.8 * cornerRadius);
        return measuredWidth;
    }
}

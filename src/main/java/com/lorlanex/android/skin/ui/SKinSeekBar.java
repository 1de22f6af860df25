/*
 * Draws a text string centred above the thumb, after the children are drawn; setCurrentText stores
 * the string and asks for a redraw, and a null or empty string draws nothing.
 */
package com.lorlanex.android.skin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Slider that shows a current text, such as the chosen value, above its thumb.
 */
public class SKinSeekBar extends SkinSlider {

    private String currentText;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SKinSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Twelve scaled pixels, so the text size follows the user's font size setting.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF333333);
    }

    public void setCurrentText(String text) {
        currentText = text;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!TextUtils.isEmpty(currentText)) {
            View thumb = (View) getThumbView();
            float x = (thumb.getLeft() + thumb.getRight()) / 2f;
            // The baseline sits one descent above the thumb top, so the lowest glyph parts just
            // touch the thumb.
            canvas.drawText(currentText, x, thumb.getTop() - textPaint.descent(), textPaint);
        }
    }
}

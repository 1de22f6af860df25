/*
 * A fixed-size round slider thumb drawn by hand. A SkinViewHelper paints its circular background
 * and border, and an optional text label is centred on top. The default skin attribute map pairs
 * the keys background and border with the slider thumb colour attributes. setLabel and
 * setBorderColor store the change and invalidate, so the next dispatchDraw shows it; setPress and
 * updateProgress have no effect.
 */
package com.lorlanex.android.ebook.widgets.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.SimpleArrayMap;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.skin.attr.DefaultAttrProvider;
import com.lorlanex.android.skin.util.SkinViewHelper;
import com.lorlanex.android.skin.ui.SkinSlider;

public class DefaultThumbViewV2 extends View implements SkinSlider.ThumbView, DefaultAttrProvider, ThumbLabelSetter {

    private final int size;
    private SkinViewHelper skinHelper;
    private static SimpleArrayMap<String, Integer> defaultSkinAttrs = new SimpleArrayMap<>(2);

    static {
        defaultSkinAttrs.put("background", R.attr.skin_support_slider_thumb_bg_color);
        defaultSkinAttrs.put("border", R.attr.skin_support_slider_thumb_border_color);
    }

    protected Paint textPaint = new Paint();
    private float textBaseline;
    private int textX;

    private String label = "";

    public DefaultThumbViewV2(Context context, int size, int borderColor, String label) {
        super(context, null, borderColor);
        this.size = size;
        this.label = label;
        skinHelper = new SkinViewHelper(context, null, borderColor, this);
        // A radius of half the size draws the square view as a circle; integer division rounds
        // down, so size 45 gives radius 22.
        skinHelper.setRadius(size / 2);
        setPress(false);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF111111);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(DensityUtils.dp2px(context, 14.0F));

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Places the baseline so the text's top-to-bottom box is centred vertically: with size 60,
        // top -20 and bottom 5, the result is 30 + 12.5 - 5 = 37.5.
        textBaseline =
                size / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // The paint is centre-aligned, so this x is the horizontal centre plus the margin, which
        // is 0 here.
        textX = size / 2 + getLeftRightMargin();
    }

    @Override
    public int getLeftRightMargin() {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always exactly size by size, whatever measure specs the parent passes.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Background first, then border, then label, so the label stays on top.
        skinHelper.drawBackground(canvas, getWidth(), getHeight());
        skinHelper.drawBorder(canvas);

        if (!TextUtils.isEmpty(label)) {
            canvas.drawText(label, textX, textBaseline, textPaint);
        }
    }

    @Override
    public SimpleArrayMap<String, Integer> getDefaultSkinAttrs() {
        return defaultSkinAttrs;
    }

    @Override
    public void setPress(boolean isPress) {
    }

    public void setBorderColor(int color) {
        skinHelper.setBorderColor(color);
        invalidate();
    }

    @Override
    public void updateProgress(int position, int max) {
        //no-op
    }

    @Override
    public void setLabel(String text) {
        label = text;
        invalidate();
    }
}

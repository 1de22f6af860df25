/*
 * Draws a tag span's background as a rounded rectangle whose corner radii come from two fixed 2 dp
 * values; this drawRect does not use mCornerRadius.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;

public class CSProTagSpan extends RoundTagSpan {

    int dpLeft = DensityUtils.dp2px(2f);
    int dpRight = DensityUtils.dp2px(2f);

    public CSProTagSpan(Context context, @ColorInt int mBgColor, String text, float mCornerRadius) {
        super(context, mBgColor, text, mCornerRadius);
    }

    public CSProTagSpan(Context context, @ColorInt int mBgColor, String text, float mCornerRadius, int textColor, int textSize) {
        super(context, mBgColor, text, mCornerRadius, textColor, textSize);
    }

    @Override
    protected void drawRect(@NonNull Canvas canvas, float x, float y) {
        //设定矩形边界
        RectF rectF = new RectF(x, y, x + mBgWidth, y + mBgHeight);
        Path path = new Path();
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. Top-left and bottom-right therefore use dpLeft and the other two use
        // dpRight. Both are 2 dp, so all corners match.
        path.addRoundRect(rectF, new float[]{dpLeft, dpLeft, dpRight, dpRight, dpLeft, dpLeft, dpRight, dpRight}, Path.Direction.CCW);
        canvas.drawPath(path, mBgPaint);
    }
}

// Stand-in for MPAndroidChart (the chart library is not served; a renderer): drawing helpers.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {

    private Utils() {
    }

    /** Draws an x-axis label with its anchor at (x, y); the angle is not applied. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        float width = paint.measureText(text);
        float drawX = x - width * (anchor == null ? 0f : anchor.x);
        float drawY = y - paint.getTextSize() * (anchor == null ? 0f : anchor.y) + paint.getTextSize();
        c.drawText(text, drawX, drawY, paint);
    }
}

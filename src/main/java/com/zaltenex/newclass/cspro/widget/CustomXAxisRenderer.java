/*
 * Draws x-axis chart labels, splitting each label on newlines into stacked lines and giving one
 * fixed label string a fixed highlight color. Every other label keeps the axis's normal label
 * color, which is read from the shared paint on the first draw.
 */
package com.zaltenex.newclass.cspro.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {

    // Default label color, valid once textColorCaptured is set
    int textColor = -1;
    private boolean textColorCaptured = false;

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angleDegrees) {

        // The paint is shared by all labels, so its color is captured only once, before this
        // method changes it. Capturing it later would pick up the highlight color.
        if (!textColorCaptured) {
            textColor = mAxisLabelPaint.getColor();
            textColorCaptured = true;
        }

        if ("今日".equals(label)) {
            mAxisLabelPaint.setColor(0xFF537FFF);
        } else {
            mAxisLabelPaint.setColor(textColor);
        }

        // Each line is drawn one text size below the previous one. With text size 30, a two-line
        // label draws at y and at y + 30.
        String[] split = label.split("\n");
        for (int i = 0; i < split.length; i++) {
            float offset = i * mAxisLabelPaint.getTextSize();
            Utils.drawXAxisValue(c, split[i], x, y + offset, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}

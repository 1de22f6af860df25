// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the pie chart: draws the first
// set's slices plainly in their colours, its hole and its centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private int mCenterTextColor = 0xFF000000;
    private float mCenterTextSize = 12f;
    private boolean mDrawHole = true;
    private int mHoleColor = 0xFFFFFFFF;
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    /**
     * Ignored here; the library then shows each slice's value as a percentage of the total.
     */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /**
     * The colour is ignored, and this stub never draws the transparent circle around the hole that
     * the library draws.
     */
    public void setTransparentCircleColor(int color) {
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * Ignored here: the centre text is drawn whenever the first set has entries, even if this was
     * turned off.
     */
    public void setDrawCenterText(boolean enabled) {
    }

    /**
     * Ignored; this stub draws no entry labels or values on the slices at all.
     */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /** The slices of the first set from the rotation angle on, each its share of the circle, the hole and the centre text. */
    @Override
    protected void onDraw(Canvas canvas) {
        PieDataSet set = mData == null ? null : mData.getDataSetByIndex(0);
        if (set != null && set.getEntryCount() > 0) {
            float total = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += set.getEntryForIndex(i).getY();
            }
            float radius = Math.min(getWidth(), getHeight()) * 0.4f;
            RectF circle = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius,
                    getWidth() / 2f + radius, getHeight() / 2f + radius);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
                float sweep = 360f * set.getEntryForIndex(i).getY() / total;
                paint.setColor(set.getColors().isEmpty() ? 0xFF6699FF : set.getColors().get(i % set.getColors().size()));
                canvas.drawArc(circle, angle, sweep, true, paint);
                angle += sweep;
            }
            if (mDrawHole) {
                paint.setColor(mHoleColor);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius / 2, paint);
            }
            paint.setColor(mCenterTextColor);
            paint.setTextSize(mCenterTextSize * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            float y = getHeight() / 2f - paint.getTextSize() * (lines.length - 1) / 2 - (paint.ascent() + paint.descent()) / 2;
            for (String line : lines) {
                canvas.drawText(line, getWidth() / 2f, y, paint);
                y += paint.getTextSize();
            }
        }
        super.onDraw(canvas);
    }

    /** A marker stands over the chart's middle. */
    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{getWidth() / 2f, getHeight() / 2f};
    }
}

// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the pie chart: keeps its centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";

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

    public void setUsePercentValues(boolean enabled) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    /** A marker stands over the chart's middle (the stand-in draws no slices to point at). */
    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{getWidth() / 2f, getHeight() / 2f};
    }
}

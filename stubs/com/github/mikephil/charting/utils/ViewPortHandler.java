// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the chart's content area: the view's bounds.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public float contentLeft() {
        return 0f;
    }

    public float contentRight() {
        return mChartWidth;
    }

    public float contentTop() {
        return 0f;
    }

    public float contentBottom() {
        return mChartHeight;
    }

    public boolean isInBoundsLeft(float x) {
        return x >= contentLeft();
    }

    public boolean isInBounds(float x, float y) {
        return x >= contentLeft() && x <= contentRight() && y >= contentTop() && y <= contentBottom();
    }
}

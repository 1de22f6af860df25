// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the bars of a chart.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
    }

    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }

    /** Grouped bars: one set per bar of a group. */
    public BarData(BarDataSet... dataSets) {
        for (BarDataSet dataSet : dataSets) {
            a(dataSet);
        }
    }

    /** The bar width. */
    public void b(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}

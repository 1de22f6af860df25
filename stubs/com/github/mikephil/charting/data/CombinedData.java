// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the lines and bars of a combined chart.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    /** The lines. */
    public void a(LineData data) {
        mLineData = data;
        mDataSets.addAll(data.getDataSets());
    }

    /** The bars. */
    public void a(BarData data) {
        mBarData = data;
        mDataSets.addAll(data.getDataSets());
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }
}

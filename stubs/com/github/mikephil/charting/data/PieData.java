// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the slices of a pie chart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}

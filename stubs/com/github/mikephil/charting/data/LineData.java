// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the lines of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData() {
    }

    public LineData(LineDataSet dataSet) {
        super(dataSet);
    }

    public LineData(List<ILineDataSet> dataSets) {
        for (ILineDataSet set : dataSets) {
            a((LineDataSet) set);
        }
    }
}

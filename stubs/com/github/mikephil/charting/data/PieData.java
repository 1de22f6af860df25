// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the slices of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    /** A pie chart highlights a slice by its index, which the highlight carries as its x. */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        PieDataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForIndex((int) highlight.getX());
    }
}

// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the pie chart's renderer.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }
}

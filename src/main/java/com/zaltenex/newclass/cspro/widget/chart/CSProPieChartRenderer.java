/*
 * Pie chart renderer with no drawing of its own: the constructor hands the chart, animator and
 * view-port handler to PieChartRenderer, which does all the work.
 */
package com.zaltenex.newclass.cspro.widget.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The renderer the study report's pie chart draws with.
 */
public class CSProPieChartRenderer extends PieChartRenderer {

    public CSProPieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}

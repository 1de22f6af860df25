/*
 * Configures an MPAndroidChart donut chart with a custom renderer and marker, and turns a list of
 * PieChartItem into one data set. setPieData drops items whose percent is not positive, colors
 * each slice from its item, and labels values with the name, the count and the learned percent. It
 * also highlights the slice whose item is marked selected. When no item has a positive percent, it
 * clears the data so the chart shows its no-data text.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zaltenex.newclass.cspro.model.PieChartItem;
import com.zaltenex.newclass.cspro.widget.chart.CSProPieChartRenderer;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CSProPieChart extends PieChart implements OnChartValueSelectedListener {
    public CSProPieChart(Context context) {
        super(context);
        initView();
    }

    public CSProPieChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from both constructors so both creation paths get the same styling. The renderer and
     * marker are built here, after super has set up the animator and the viewport handler they
     * take.
     */
    private void initView() {
        setNoDataText("暂无数据");
        setNoDataTextColor(0xFF9598A2);
        // This makes the value passed to the value formatter a share of the total, not the raw
        // percent field.
        setUsePercentValues(true); // 使用百分比显示
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        setDescription(description);
        setExtraOffsets(16, 5, 16, 5);
        setCenterTextColor(0xFF9499A7);
        setCenterTextSize(10);
        setDrawHoleEnabled(true);
        setHoleColor(Color.WHITE);
        setTransparentCircleColor(Color.WHITE);
        setRotationAngle(0);
        setRotationEnabled(false);
        setHighlightPerTapEnabled(true);
        setDrawCenterText(true);
        setDrawEntryLabels(false);
        setOnChartValueSelectedListener(this);
        CSProPieChartRenderer renderer = new CSProPieChartRenderer(this, getAnimator(), getViewPortHandler());
        setRenderer(renderer);
        setMarker(new CSProPieChartMarkerView(getContext()));
    }

    public void setPieData(List<PieChartItem> pieChartItemList, String centerText) {
        setCenterText(centerText);
        ArrayList<PieEntry> yVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int selectIndex = -1;
        int index = -1;
        // index counts only the kept entries, so selectIndex is a position in yVals, not in the
        // input list. Items with percents [0, 30, 70], with the last one selected, give
        // selectIndex 1. If several items are selected, the last one wins.
        for (int i = 0; i < pieChartItemList.size(); i++) {
            PieChartItem item = pieChartItemList.get(i);
            if (item.percent > 0) {
                yVals.add(new PieEntry(item.percent, item.name, item));
                colors.add(item.color);
                index++;
                if (item.selected) {
                    selectIndex = index;
                }
            }
        }

        // Clearing with null makes the chart draw the no-data text set in initView.
        if (yVals.size() <= 0) {
            setData(null);
            return;
        }

        PieDataSet dataSet = new PieDataSet(yVals, null);

        dataSet.b(false);
        dataSet.c(false);
        dataSet.h(1f);
        dataSet.g(8f);
        dataSet.j(0xFFEDEDED);
        dataSet.l(0.5f);
        dataSet.b(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.b(colors);
        PieData data = new PieData(dataSet);
        // entry.getData() is the PieChartItem passed as the third PieEntry argument above. value
        // is a percentage and is truncated by the int cast, so 66.7 shows as 66.
        data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            PieEntry pieEntry = (PieEntry) entry;
            PieChartItem pieChartItem = (PieChartItem) entry.getData();
            return pieEntry.getLabel() + pieChartItem.count + "个\n已学习" + (int) value + "%";
        });
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        setData(data);
        if (selectIndex!=-1){
            // Highlights x index selectIndex in data set 0. Passing true also calls the selection
            // listener, whose methods here do nothing.
            highlightValue(selectIndex,0, true);
        }

        invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}

/*
 * Draws a week of knowledge progress as two straight lines on a non-zooming line chart: each day's
 * total knowledge count and each day's mastered count. setupChart fixes the look once in the
 * constructor. It hides both y-axes and the legend, forces seven labels on the bottom x-axis and
 * attaches a marker view and image. setStudyRoportData then rebuilds the entries, y-range and
 * x-axis labels from a KnowledgeWeekReport, or clears the chart when there are no days.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CSProStudyReportStudyKnowledgeLayout extends CSProLineChart {


    public CSProStudyReportStudyKnowledgeLayout(Context context) {
        this(context, null);
    }

    public CSProStudyReportStudyKnowledgeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProStudyReportStudyKnowledgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupChart();
    }

    /**
     * Both callers get identical styling and straight-line mode, differing only in the colour they
     * pass.
     */
    private LineDataSet createLineDataSet(List<Entry> entries, int color) {
        LineDataSet dataSet = new LineDataSet(entries, null);

        dataSet.c(false);
        dataSet.j(false);
        dataSet.h(1.5f);
        dataSet.j(0x3A9BF2);
        dataSet.g(false);

        dataSet.g(1.0f);
        dataSet.setMode(LineDataSet.Mode.LINEAR);//线模式为直线

        dataSet.a(10f, 5f, 0f);
        dataSet.i(color);
        return dataSet;
    }

    private void setupChart() {
        setDoubleTapToZoomEnabled(false);
        setScaleEnabled(false);//设置不能缩放
        getDescription().setEnabled(false);
        setNoDataText("");
        setNoDataTextColor(0xFF9598A2);
        YAxis yLeft = getAxisLeft();
        yLeft.c(false);
        yLeft.setEnabled(false);

        YAxis yRight = getAxisRight();
        yRight.setEnabled(false);
        yRight.c(false);

        getLegend().setEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(12f);
        xAxis.a(0xFF999999);
        xAxis.d(false);
        xAxis.d(1.0f);
        xAxis.c(0xFFEDEDED);
        xAxis.i(1f);
        // Forcing exactly seven labels spaces them evenly across the x range, so label values need
        // not be whole indices; the formatter truncates them to an index.
        xAxis.setLabelCount(7, true);

        setExtraBottomOffset(8.0f);

        MarkerView marker = new CSProStudyLenghtMarkerView(getContext());
        setMarker(marker);
        marker.setChartView(this);
        setMarkerImage(new CSProMarkerImage(getContext(), R.drawable.cspro_ic_chart_marker));
    }

    private void updateGrowCurve(CSProStudyReportDailyBean.KnowledgeWeekReport studyReportBean) {
        CSProStudyReportDailyBean.KnowledgeProgressReport kpr;
        // A null report or an empty day list clears the chart, which then shows the empty no-data
        // text.
        if (studyReportBean == null
                || studyReportBean.getDayStudyKnowledge() == null
                || studyReportBean.getDayStudyKnowledge().size() == 0) {
            setData(null);
        } else {
            int weekDayCount = studyReportBean.getDayStudyKnowledge().size();
            List<Entry> maxData = new ArrayList<>(weekDayCount);
            List<Entry> currentData = new ArrayList<>(weekDayCount);
            final List<String> dates = new ArrayList<>();
            // Only the current year followed by a dash is cut from each date; dates from any other
            // year keep it.
            final String year = Calendar.getInstance().get(Calendar.YEAR) + "-";

            // maxSteady ends as the largest mastered or total count over all days; totals 5 and 8
            // with mastered 3 give 8, and 8 + 1 = 9 is then passed to both y-axes.
            float maxSteady = 0f;// 最大值再小也不要小于0
            for (int i = 0; i < weekDayCount; i++) {
                kpr = studyReportBean.getDayStudyKnowledge().get(i);
                float nowSteady = kpr.getMasteryKnowledgeCount();
                float nextMaxSteady = kpr.getTotalKnowledgeCount();
                maxSteady = Math.max(maxSteady, nowSteady);
                maxSteady = Math.max(maxSteady, nextMaxSteady);
                // Despite the names, currentData gets the total count and maxData the mastered
                // count; each entry sits at x equal to the day index and carries that day's report
                // as data.
                currentData.add(new Entry(i, nextMaxSteady, kpr));
                maxData.add(new Entry(i, nowSteady, kpr));
                dates.add(kpr.getDate().replace(year, ""));
            }
            getAxisLeft().h(0f);
            getAxisRight().h(0f);
            getAxisRight().f(maxSteady + 1f);
            getAxisLeft().f(maxSteady + 1f);
            getXAxis().setValueFormatter((value, axis) -> {
                try {
                    // A value of 8 over 7 days maps to index 1; a negative value gives a negative
                    // index, the list lookup throws and the label becomes empty.
                    int num = (int) value;
                    num = num % weekDayCount;// 防止下标越界
                    String date = dates.get(num);
                    int length = date.length();
                    // Labels longer than six characters break after the sixth, so a ten-character
                    // label shows six characters, a newline and the remaining four.
                    if (length > 6) {
                        date = date.substring(0, 6) + "\n" + date.substring(6, length);
                    }
                    return date;
                } catch (Exception e) {
                    return "";
                }
            });

            LineDataSet currentLineDataSet = createLineDataSet(currentData, 0xFF5A82FF);
            LineDataSet orangeLineDataSet = createLineDataSet(maxData, 0xFF52CCA3);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(currentLineDataSet);
            dataSets.add(orangeLineDataSet);
            setData(new LineData(dataSets));
            // Recalculates ranges from the new data before invalidate redraws.
            notifyDataSetChanged();
            invalidate();
        }
    }

    public void setStudyRoportData(CSProStudyReportDailyBean.KnowledgeWeekReport studyRoport) {
        updateGrowCurve(studyRoport);
    }

}

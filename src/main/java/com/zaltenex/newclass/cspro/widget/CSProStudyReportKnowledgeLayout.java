/*
 * Draws a study report's knowledge mastery split as a plain pie with no hole, legend, description
 * or rotation, rendered through PieChartRendererFixCover. setData builds one slice for each
 * positive rate among the not-mastered, improving and mastered rates, and gives each slice its own
 * colour. Every slice is labelled with its name, knowledge count and rate. With no positive rate
 * the chart is cleared, and the no-data text, set to empty, leaves it blank.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import com.zaltenex.newclass.cspro.widget.chart.PieChartRendererFixCover;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CSProStudyReportKnowledgeLayout extends PieChart implements OnChartValueSelectedListener {

    public CSProStudyReportKnowledgeLayout(Context context) {
        super(context);
        initView();
    }

    public CSProStudyReportKnowledgeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setHighlightPerTapEnabled(true);
        getDescription().setEnabled(false);

        setNoDataText("");
        setNoDataTextColor(0xFF9598A2);

        setDrawHoleEnabled(false);// 设置饼形中间为空

        setDrawEntryLabels(false);
        setRotationEnabled(false);
        setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        setRotationAngle(0.f);
        Legend l = getLegend();
        l.setEnabled(false);

        Description s = new Description();
        s.setEnabled(false);
        setDescription(s);

        setRenderer(new PieChartRendererFixCover(
                this,
                getAnimator(),
                getViewPortHandler()
        ));

        // The listener callbacks below take no action, so taps only drive the per-tap highlight
        // enabled above.
        setOnChartValueSelectedListener(this);
    }

    /**
     * report must not be null, as its rates are read at once. A rate of zero or less drops its
     * slice entirely, so rates 0, 40 and 60 give only two slices.
     */
    public void setData(CSProStudyReportDailyBean.KnowledgeProgressReport report, boolean animate) {
        List<PieEntry> entries = new ArrayList<>();
        int notMastery = report.getNotMasteredKnowledgeRate();
        int toImroove = report.getImprovingKnowledgeRate();
        int mastered = report.getMasteryKnowledgeRate();
        // each entry carries its knowledge count as data, shown by the value formatter
        if (notMastery > 0) {
            entries.add(new PieEntry(notMastery, "未掌握", report.getNotMasteredKnowledgeCount() + ""));
        }
        if (toImroove > 0) {
            entries.add(new PieEntry(toImroove, "待加强", report.getImprovingKnowledgeCount() + ""));
        }
        if (mastered > 0) {
            entries.add(new PieEntry(mastered, "已掌握", report.getMasteryKnowledgeCount() + ""));
        }
        // All three rates at zero or below: clearing the data makes the chart show its empty
        // no-data text instead of an empty data set.
        if (entries.size() <= 0) {
            setData(null);
            return;
        }
        PieDataSet dataSet = new PieDataSet(entries, null);

        dataSet.b(false);
        dataSet.c(true);

        dataSet.g(8f);
        dataSet.j(0xFFCCCCCC);
        dataSet.l(0.5f);
        dataSet.j(100f);
        dataSet.i(0.7f);
        dataSet.k(0.7f);
        dataSet.b(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Colours are added under the same conditions and in the same order as the entries, so
        // each colour lines up with its slice; with the not-mastered rate at zero the list starts
        // at the improving colour.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (notMastery > 0) {
            colors.add(0xFFB3CDFF);
        }
        if (toImroove > 0) {
            colors.add(0xFF52CCA3);
        }
        if (mastered > 0) {
            colors.add(0xFF6699FF);
        }
        dataSet.b(colors);

        final PieData data = new PieData(dataSet);
        // Each value label reads: name, newline, count followed by 个, newline, rate with one
        // decimal and a percent sign; a slice with rate 40 and count 12 shows its name, 12个 and
        // 40.0%.
        DecimalFormat dataFormat = new DecimalFormat("###,###,##0.0");
        data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) ->
                ((PieEntry) entry).getLabel() + "\n" + ((String) entry.getData()) + "个" + "\n" + dataFormat.format(value) + "%");
        data.setValueTextSize(10f);
        data.setValueTextColor(0xFF83859E);
        setData(data);

        // undo all highlights
        highlightValues(null);
        invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}

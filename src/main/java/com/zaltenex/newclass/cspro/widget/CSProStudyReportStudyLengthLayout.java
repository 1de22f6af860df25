/*
 * Renders up to seven periods of study time as a combined chart, or an empty message when there is
 * no data. Each period shows a stacked bar of its two real lengths, an optional plan line and an
 * average line. Both public setters pick a y-axis unit with getYAxisSetting and pass it to
 * updateGrowCurve: minutes when every value stays under an hour, hours otherwise. updateGrowCurve
 * converts seconds, pads the data to seven slots, builds the labels and swaps the marker to match
 * the unit. setupChart runs once from initView for styling, and each update replaces the chart
 * data.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProStudyLengthBean;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.studycenter.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CSProStudyReportStudyLengthLayout extends RelativeLayout {
    /**
     * Converts raw seconds into the unit plotted on the y axis and names that unit; throughout
     * this class a null setting means hours.
     */
    public interface YAxisSetting {
        float timeTransform(long studyTime);
        String timeUnit();
    }

    /**
     * Chosen by getYAxisSetting when every value in the data is under an hour.
     */
    public static class MinuteYAxis implements YAxisSetting {

        @Override
        public float timeTransform(long studyTime) {
            return DateUtils2.secondsToMinutes(studyTime);
        }

        @Override
        public String timeUnit() {
            return "分钟";
        }
    }

    /**
     * Whole values print without decimals and other values with at most one decimal digit,
     * followed by the unit or by 小时 when the unit is null or empty. For example, 3.0 with 分钟 gives
     * 3分钟, and 2.5 with no unit gives 2.5小时.
     */
    public static class MyAxisValueFormatter implements IAxisValueFormatter {

        private final DecimalFormat mFormat;

        private String mUnit;

        public MyAxisValueFormatter(String unit) {
            // format values to 1 decimal digit
            mFormat = new DecimalFormat("###,###,###,##.#");
            mUnit = unit;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            int valueInt = (int) value;
            if (valueInt == value) {
                if (!TextUtils.isEmpty(mUnit)) {
                    return valueInt + mUnit;
                }

                return valueInt + "小时";
            } else {
                if (!TextUtils.isEmpty(mUnit)) {
                    return mFormat.format(value)+ mUnit;
                }

                return mFormat.format(value) + "小时";
            }
        }
    }

    private OnChartValueSelectedListener mOnChartValueSelectedListener;

    private CombinedChart mChart;

    private View mEmptyLayout;
    private TextView mEmptyMsg;

    public CSProStudyReportStudyLengthLayout(Context context) {
        this(context, null);
    }

    public CSProStudyReportStudyLengthLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProStudyReportStudyLengthLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The two colours are applied per stacked value, so the two real lengths in each bar are drawn
     * in different colours.
     */
    private BarData getBarData(List<BarEntry> barEntries) {
        BarData result = new BarData();

        BarDataSet dataSet = new BarDataSet(barEntries, null);
        dataSet.setColors(new int[]{0xFF6699FF, 0xFF52CCA3});
        dataSet.f(0f);
        dataSet.g(1f);
        dataSet.k(0xFFFFFFFF);
        dataSet.c(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        result.b(0.2f);
        result.a(dataSet);

        return result;
    }

    /**
     * The plan line is added only when it has points and the plan maximum is positive; the average
     * line is added whenever it has points. Returns null when neither qualifies, and the caller
     * then adds the bars alone.
     */
    private LineData getLineData(List<Entry> plan, List<Entry> avg, float max, boolean isWeek) {
        LineData result = new LineData();

        boolean added = false;

        if (plan.size() > 0 && max > 0.0f) {
            LineDataSet dataSet = new LineDataSet(plan, null);
            dataSet.j(!isWeek);
            dataSet.i(false);
            dataSet.c(false);
            dataSet.h(1f);
            dataSet.m(0xFFB3CDFF);
            dataSet.i(0xFFB3CDFF);
            dataSet.j(2f);
            dataSet.a(false);
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            result.a(dataSet);
            added = true;
        }

        if (avg.size() > 0) {
            LineDataSet dataSet = new LineDataSet(avg, null);
            dataSet.h(1f);
            dataSet.i(0xFF82849D);
            dataSet.c(false);
            dataSet.j(false);
            dataSet.a(false);
            dataSet.b(10f, 10f, 0f);
            dataSet.e(1f);
            DashPathEffect effect = new DashPathEffect(new float[]{10f, 10f}, 0);
            dataSet.a(effect);
            dataSet.f(15f);
            dataSet.a(10f, 10f, 0f);
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            result.a(dataSet);
            added = true;
        }

        if (!added) {
            return null;
        }

        return result;
    }

    /**
     * Scans every bean, not only the first seven that get plotted, for the largest of plan time,
     * average time and the sum of the two real lengths. Below 3600 seconds the chart uses minutes;
     * otherwise null selects hours. For example, plan 1800 with real lengths 2000 + 1700 = 3700
     * gives hours. An empty list stays at 0 and so gives minutes, while a null list gives hours.
     */
    private YAxisSetting getYAxisSetting(List<CSProStudyLengthBean> dataList) {
        if (dataList == null) {
            return null;
        }

        long maxSenond = 0;

        for (CSProStudyLengthBean datum : dataList) {
            long avgStudyTime = datum.getAvgStudyTime();
            long planTime = datum.getPlanTime();
            long realStudyLength = datum.getRealStudyLength();
            long realTkLength = datum.getRealTkLength();

            maxSenond = Math.max(maxSenond, planTime);
            maxSenond = Math.max(maxSenond, avgStudyTime);
            maxSenond = Math.max(maxSenond, realStudyLength + realTkLength);
        }

        // 不足一小时时按分钟显示
        if (maxSenond < 3600L) {
            return new MinuteYAxis();
        }

        return null;
    }

    private void setxAxis(List<String> labels) {
        AxisBase xLabels = mChart.getXAxis();
        final int size = labels.size();
        xLabels.h(-0.5f);
        xLabels.f((float) (size - 0.5));
        // Labels longer than six characters are split after the sixth onto a second line, so a
        // nine-character label becomes 6 characters, a newline, then 3. The modulo keeps the index
        // inside the list, e.g. -0.5 truncates to 0, and any failure yields an empty label.
        xLabels.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String result = "";
                try {
                    result = labels.get((int)value % size);
                    int index = 6;
                    int length = result.length();
                    if (length > index) {
                        result = result.substring(0, index) + "\n" + result.substring(index, length);
                    }
                } catch (Exception e) {
                }

                return result;
            }
        });
    }

    /**
     * The views are bound before setupChart because it configures mChart.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cspro_widget_study_report_study_length_layout, this, true);
        mChart = view.findViewById(R.id.chart);

        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mEmptyMsg = view.findViewById(R.id.empty_layout_msg);
        setupChart();
    }

    private void setupChart() {
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.getDescription().setEnabled(false);

        // 没有图表数据显示
        mChart.setNoDataText("");
        mChart.setNoDataTextColor(0xFF9598A2);

        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);

        // 不显示图例
        mChart.getLegend().setEnabled(false);

        Description desc = new Description();
        desc.setEnabled(false);
        mChart.setDescription(desc);

        // 设置x轴样式
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(false);
        xAxis.c(true);
        xAxis.c(0xFFEDEDED);
        xAxis.a(8f);
        xAxis.a(0xFF999999);

        mChart.setXAxisRenderer(new CustomXAxisRenderer(mChart.getViewPortHandler(),
                 xAxis, mChart.getTransformer(YAxis.AxisDependency.LEFT)));

        mChart.setExtraBottomOffset(12f);

        YAxis leftAxis = mChart.getAxisLeft();
        YAxis rightAxis = mChart.getAxisRight();

        leftAxis.c(false);
        leftAxis.j(1f);
        leftAxis.a(8f);
        leftAxis.a(0xFF999999);
        leftAxis.d(false);
        // Hour labels are the default until updateGrowCurve chooses a unit.
        leftAxis.setValueFormatter(new MyAxisValueFormatter(null));
        leftAxis.c(false);

        // right
        rightAxis.h(0f);
        rightAxis.d(false);
        rightAxis.c(false);
        rightAxis.setEnabled(false);

        // 设置点击图表点事件
        MarkerView mv = new CSProStudyLenghtMarkerView(getContext(), null);
        mChart.setMarker(mv);
        mv.setChartView(mChart); // For bounds control
    }

    /**
     * Empty or null data hides the chart and shows the empty layout. Otherwise the first seven
     * beans are converted with yAxisSetting, or to hours when it is null, into bar, plan, average
     * and label lists. The method then sets the left axis and the marker, and hands a CombinedData
     * to the chart.
     */
    private void updateGrowCurve(List<CSProStudyLengthBean> dataList, boolean isWeek, YAxisSetting yAxisSetting, Long earliestTime) {
        if (dataList == null || dataList.isEmpty()) {
            mChart.setData(null);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);

            // The empty message changes only when the earliest time falls before the start of 2021
            // as parsed by DateUtils2; otherwise the layout's own text is left as it is.
            if (earliestTime != null) {
                long earliest2021 = DateUtils2.parseTime("2021-1-1", "yyyy-MM-dd");
                if (earliest2021 > earliestTime) {
                    mEmptyMsg.setText("暂不支持2021年之前的数据统计");
                }
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);

            int size = dataList.size();
            // Only the first seven beans are plotted: 10 beans give limit 7, while 4 beans give 4
            // plus three padding slots below.
            int limit = size > 7 ? 7 : size;

            float max = 0F, timeMax = 0;

            List<BarEntry> barDataList = new ArrayList<>();
            List<Entry> planList = new ArrayList<>();
            List<Entry> avgList = new ArrayList<>();

            List<String> labels = new ArrayList<>();

            // Keeps the flag of the last bean processed, which then decides whether the padding
            // slots also get plan points.
            int hasPlan = 0;

            for (int i = 0; i < limit; i++) {
                CSProStudyLengthBean data = dataList.get(i);

                float realStudyLength, realTkLength;

                if (yAxisSetting != null) {
                    realStudyLength = yAxisSetting.timeTransform(data.getRealStudyLength());
                    realTkLength = yAxisSetting.timeTransform(data.getRealTkLength());
                } else {
                    realStudyLength = DateUtils2.secondsToHours(data.getRealStudyLength());
                    realTkLength = DateUtils2.secondsToHours(data.getRealTkLength());
                }

                BarEntry barEntry = new BarEntry(i, new float[]{realStudyLength, realTkLength});
                barEntry.setData(data);
                barDataList.add(barEntry);

                hasPlan = data.getHasPlan();
                if (hasPlan == 1) {
                    float planStudyTime;
                    if (yAxisSetting != null) {
                        planStudyTime = yAxisSetting.timeTransform(data.getPlanTime());
                    } else {
                        planStudyTime = DateUtils2.secondsToHours(data.getPlanTime());
                    }
                    // timeMax follows plan values only and gates the plan line in getLineData,
                    // while max also covers the averages and each bar's stacked total.
                    timeMax = Math.max(timeMax, planStudyTime);
                    max = Math.max(max, planStudyTime);

                    Entry pEntry = new Entry(i, planStudyTime);
                    planList.add(pEntry);
                }

                float avgStudyTime;
                if (yAxisSetting != null) {
                    avgStudyTime = yAxisSetting.timeTransform(data.getAvgStudyTime());
                } else {
                    avgStudyTime = DateUtils2.secondsToHours(data.getAvgStudyTime());
                }

                max = Math.max(max, avgStudyTime);

                Entry aEntry = new Entry(i, avgStudyTime);
                avgList.add(aEntry);

                labels.add(data.getShowTime());

                max = Math.max(max, realStudyLength + realTkLength);
            }

            // Padding keeps seven slots with empty bars, line points held at 0.1 and blank labels,
            // so spacing matches a full set of seven.
            if (limit < 7) {
                // 不足7个时补齐空数据
                for (int i = limit; i < 7; i++) {
                    BarEntry barEntry = new BarEntry(i, new float[]{0, 0, 0});
                    barDataList.add(barEntry);

                    Entry aEntry = new Entry(i, 0.1f);
                    avgList.add(aEntry);

                   if (hasPlan == 1) {
                       Entry pEntry = new Entry(i, 0.1f);
                       planList.add(pEntry);
                   }

                    labels.add("");
                }
            }

            setxAxis(labels);
            AxisBase axisLeft = mChart.getAxisLeft();
            axisLeft.setLabelCount(5, true);
            axisLeft.h(0f);

            // The peak is raised by 1 above 5 units and by 0.2 otherwise: a 7-hour peak gives 8, a
            // 3-hour peak gives 3.2, and a 40-minute peak gives 41.
            if (max > 5.0f) {
                axisLeft.f(max + 1.0f);
            } else {
                axisLeft.f(max + 0.2f);
            }

            // The axis formatter and the new marker get the same setting, so axis labels and the
            // marker are built for one unit.
            if (yAxisSetting != null && !TextUtils.isEmpty(yAxisSetting.timeUnit())) {
                axisLeft.setValueFormatter(new MyAxisValueFormatter(yAxisSetting.timeUnit()));

                // 设置点击图表点事件
                MarkerView mv = new CSProStudyLenghtMarkerView(getContext(), yAxisSetting);
                mChart.setMarker(mv);
                mv.setChartView(mChart); // For bounds control
            } else {
                axisLeft.setValueFormatter(new MyAxisValueFormatter(null));

                MarkerView mv = new CSProStudyLenghtMarkerView(getContext(), null);
                mChart.setMarker(mv);
                mv.setChartView(mChart); // For bounds control
            }

            CombinedData data = new CombinedData();

            LineData lineData = getLineData(planList, avgList, timeMax, isWeek);
            if (lineData != null) {
                data.a(lineData);
            }

            // Bars are always added, whereas line data is added only when getLineData returned
            // non-null.
            data.a(getBarData(barDataList));
            mChart.setData(data);

            mChart.notifyDataSetChanged();
            mChart.invalidate();
        }
    }

    /**
     * Only the chart is cleared; the empty layout's visibility is left as it is.
     */
    public void clearGrowCurve() {
        if (mChart != null) {
            mChart.clear();
        }
    }

    /**
     * The chart receives each listener passed here, and the listener is also stored in the
     * field.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mChart.setOnChartValueSelectedListener(listener);
        mOnChartValueSelectedListener = listener;
    }

    /**
     * Draws with the week flag set, which getLineData passes, negated, to the plan data set.
     */
    public void setStudyCenterReportData(List<CSProStudyLengthBean> dataList, Long earliestTime) {
        YAxisSetting yAxisSetting = getYAxisSetting(dataList);
        updateGrowCurve(dataList, true, yAxisSetting, earliestTime);
    }

    /**
     * Same path as setStudyCenterReportData except that the week flag is false.
     */
    public void setStudyRoportData(List<CSProStudyLengthBean> dataList, Long earliestTime) {
        YAxisSetting yAxisSetting = getYAxisSetting(dataList);
        updateGrowCurve(dataList, false, yAxisSetting, earliestTime);
    }
}

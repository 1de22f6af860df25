/*
 * Shows a study-length total and a smoothed line chart for either the current week or the current
 * month, with a bottom dialog to switch between the two. setStudyRoportData stores the report bean
 * and calls setWeekOrMothText. That method updates both labels and rebuilds the chart through
 * updateGrowCurve. The dialog reuses the same method only when the choice actually changes, and
 * then notifies the OnSelectRangeClickListener. setupChart runs once from the constructor to fix
 * styling, the date formatter and the marker; each data update then replaces the chart's LineData.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velrono.data.server.cspro.entity.CSProStudyLengthBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportBean;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.CommonBottomListDialog;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CSProStudyReportStudyLengthBottomLayout extends ConstraintLayout {
    /**
     * Callbacks fired after the user picks a different range in the dialog; by the time they run,
     * this view has already redrawn itself from the stored bean.
     */
    public interface OnSelectRangeClickListener {
        /*
         * 选择周
         * */
        void onWeekSelect();

        /*
         * 选择月
         * */
        void onMonthSelect();
    }

    private TextView mTvChooseStudyLength;
    private TextView mTvChooseWeekOrMonth;
    private CSProLineChart mChart;
    /**
     * Optional, since every call site null-checks it; without a listener a range switch only
     * updates this view.
     */
    OnSelectRangeClickListener mOnSelectRangeClickListener;
    /**
     * Assigned by setStudyRoportData and read by setWeekOrMothText without a null check, so it has
     * to be set before any range switch.
     */
    private CSProStudyReportBean mCsProStudyReportBean;

    /**
     * Built on the first tap and kept, so its two items and its click handler are created only
     * once.
     */
    private CommonBottomListDialog<SelectableItem> mChooseWeekOrMonthListDialog;
    /**
     * 当前本是否选择。false-月，true-周
     */
    protected boolean isCurrentChooseWeek = true;

    public CSProStudyReportStudyLengthBottomLayout(Context context) {
        this(context, null);
    }

    public CSProStudyReportStudyLengthBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProStudyReportStudyLengthBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes this layout the parent, and bindView has to find
        // the children before setupChart touches mChart.
        View view = LayoutInflater.from(context).inflate(R.layout.cspro_widget_study_report_study_length_bottom_layout, this, true);
        bindView(view);
        setupChart();
    }

    private void bindView(View view) {
        mTvChooseStudyLength = view.findViewById(R.id.tv_choose_study_length);
        mTvChooseWeekOrMonth = view.findViewById(R.id.tv_choose_week_or_month);
        mChart = view.findViewById(R.id.chart);

        // Both labels share one handler, but onViewClicked acts only on the week/month label; taps
        // on the length label do nothing.
        mTvChooseStudyLength.setOnClickListener(this::onViewClicked);
        mTvChooseWeekOrMonth.setOnClickListener(this::onViewClicked);
    }

    /**
     * Item positions follow the order the items are added: position 0 is the week entry and
     * position 1 is the month entry.
     */
    private void chooseWeekOrMonth() {
        if (mChooseWeekOrMonthListDialog == null) {
            List<SelectableItem> pickItems = new ArrayList<>();

            SelectableItem pickItem = new SelectableItem();
            pickItem.setName("本周");
            pickItems.add(pickItem);

            pickItem = new SelectableItem();
            pickItem.setName("本月");
            pickItems.add(pickItem);

            mChooseWeekOrMonthListDialog = new CommonBottomListDialog<>(getContext());
            mChooseWeekOrMonthListDialog.setData(pickItems);
            mChooseWeekOrMonthListDialog.setCancelBtnText("取消");
            mChooseWeekOrMonthListDialog.setItemClickListener(new CommonBottomListDialog.ItemClickListener() {
                @Override
                public void onItemClick(SelectableItem item, int position) {
                    // Picking the range that is already active skips the redraw and the callback,
                    // but the dialog is still dismissed below.
                    if (position == 0) {
                        if (!isCurrentChooseWeek) {
                            setWeekOrMothText(true);
                            if (mOnSelectRangeClickListener != null) {
                                mOnSelectRangeClickListener.onWeekSelect();
                            }
                        }

                    } else if (position == 1) {
                        if (isCurrentChooseWeek) {
                            setWeekOrMothText(false);
                            if (mOnSelectRangeClickListener != null) {
                                mOnSelectRangeClickListener.onMonthSelect();
                            }
                        }
                    }
                    mChooseWeekOrMonthListDialog.dismiss();
                }
            });
        }

        mChooseWeekOrMonthListDialog.showAtBottom();
    }

    private LineDataSet createLineDataSet(List<Entry> entries) {
        // A null label is fine here because setupChart turns the legend off.
        LineDataSet dataSet = new LineDataSet(entries, null);

        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.c(false);
        dataSet.j(false);
        dataSet.d(true);
        dataSet.h(1.5f);
        dataSet.j(0xFF3A9BF2);
        dataSet.g(false);
        dataSet.g(1f);
        dataSet.a(10f, 5f, 0f);
        dataSet.i(0xFF6491F9);
        // 设置线下的填充渐变背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cspro_chart_fill));
        } else {
            dataSet.l(0xFF8ECBFC);
        }
        dataSet.k(100);
        return dataSet;
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_choose_week_or_month) {
            chooseWeekOrMonth();
        }
    }

    /**
     * Sets the flag, the range label and the length text, then redraws from the matching list in
     * the stored bean. An empty length string leaves just the prefix, e.g. 周学习时长 with nothing
     * after it, while "12.5" gives 周学习时长 12.5h.
     */
    private void setWeekOrMothText(boolean isWeek) {
        if (isWeek) {
            isCurrentChooseWeek = true;
            mTvChooseWeekOrMonth.setText("本周");

            String weekStudyLength = "";
            if (!TextUtils.isEmpty(mCsProStudyReportBean.getWeekStudyLength())) {
                weekStudyLength = mCsProStudyReportBean.getWeekStudyLength() + "h";
            }

            mTvChooseStudyLength.setText("周学习时长 " + weekStudyLength);

            updateGrowCurve(mCsProStudyReportBean.getWeekStudyLengthList(), true);
        } else {
            isCurrentChooseWeek = false;
            mTvChooseWeekOrMonth.setText("本月");

            String monthStudyLength = "";
            if (!TextUtils.isEmpty(mCsProStudyReportBean.getMonthStudyLength())) {
                monthStudyLength = mCsProStudyReportBean.getMonthStudyLength() + "h";
            }

            mTvChooseStudyLength.setText("月学习时长 " + monthStudyLength);

            updateGrowCurve(mCsProStudyReportBean.getMonthStudyLengthList(), false);
        }
    }

    private void setupChart() {
        // 设置手势
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.getDescription().setEnabled(false);

        // 没有图表数据显示
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(0xFF9598A2);

        // 设置左侧y轴样式
        YAxis axisLeft = mChart.getAxisLeft();

        axisLeft.c(false);
        axisLeft.d(0xFFEDEDED);
        axisLeft.j(1f);
        axisLeft.a(12f);
        axisLeft.a(0xFF9598A2);

        // 设置右侧y轴样式
        AxisBase axisRight = mChart.getAxisRight();

        axisRight.c(false);
        axisRight.d(0xFFEDEDED);
        axisRight.j(1f);
        axisRight.e(false);

        // 不显示图例
        mChart.getLegend().setEnabled(false);

        // 设置x轴样式
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(12f);
        xAxis.a(0xFF9598A2);
        xAxis.d(false);
        xAxis.c(1f);
        xAxis.d(1f);
        xAxis.c(0xFFEDEDED);
        // Maps an x value to a date by taking the entry at that index in the first data set and
        // reading the CSProStudyLengthBean that updateGrowCurve attached to it. Any failure, such
        // as no data yet or an index past the end, yields an empty label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String result = "";
                try {
                    ILineDataSet dataSet = mChart.getLineData().a(0); // 直接获取第一条线

                    CSProStudyLengthBean entry = (CSProStudyLengthBean) dataSet.b((int) value).a();

                    result = entry.getDateForChart();
                } catch (Exception ignored) {
                }

                return result;
            }
        });
        xAxis.i(1f);
        // Passing true forces exactly seven evenly spaced labels, whatever the number of points.
        xAxis.setLabelCount(7, true);

        // 设置点击图表点事件
        MarkerView mv = new CSProStudyLenghtMarkerView(getContext());
        mChart.setMarker(mv);
        mv.setChartView(mChart); // For bounds control

        // 设置点击图表点大样式图标
        mChart.setMarkerImage(new CSProMarkerImage(getContext(), R.drawable.cspro_ic_chart_marker));
    }

    /**
     * A null or empty list leaves whatever the chart showed before. Otherwise each bean becomes an
     * Entry at its list index with the bean attached, which is what the x-axis formatter reads
     * back.
     */
    private void updateGrowCurve(List<CSProStudyLengthBean> dataList, boolean isWeek) {
        if (dataList != null && !dataList.isEmpty()) {
            List<Entry> chartDataList = new ArrayList<>(dataList.size());
            float max = 0F;

            for (int i = 0; i < dataList.size(); i++) {
                CSProStudyLengthBean data = dataList.get(i);
                // Every bean drawn gets this flag set to match the range being shown.
                if (isWeek) {
                    data.setShowDayOfWeek(true);
                } else {
                    data.setShowDayOfWeek(false);
                }

                String studyLength = data.getStudyLength();
                float studyTime = 0;
                // A null or unparseable length is caught, its stack trace printed, and the point
                // plotted at 0.
                try {
                    studyTime = Float.parseFloat(studyLength);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A value of -1 is rewritten to 0 both in the plotted point and in the bean's own
                // text, so later readers of the bean see "0.0".
                if (studyTime == -1) {
                    data.setStudyLength("0.0");
                    studyTime = 0;
                }

                max = Math.max(max, studyTime);
                Entry entry = new Entry(i, studyTime, data);
                chartDataList.add(entry);
            }

            // Peaks of 10 or more get 3 units of headroom, so 12.4 becomes 15.4. A peak below 5
            // uses 5.
            if (max >= 10) {
                max += 3;
            } else if (max < 5) {
                max = 5;
            }

            Logger.debug(this, "updateGrowCurve: " + "max: " + max);

            // Week mode adds 5dp (converted to pixels) plus 24 to the bottom offset for its
            // labels; month mode adds only 12.
            if (isWeek) {
                int d = DensityUtils.dp2px(5f);
                // 设置X轴标签距离图表的底部距离
                mChart.setExtraBottomOffset(d + 24f);
            } else {
                mChart.setExtraBottomOffset(12f);
            }

            mChart.getAxisRight().f(max);
            mChart.getAxisLeft().f(max);

            // A new renderer is installed on every update, built from the chart's current view
            // port handler and left-axis transformer.
            mChart.setXAxisRenderer(new CustomXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT)));

            LineDataSet dataSet = createLineDataSet(chartDataList);
            LineData lineData = new LineData(dataSet);
            mChart.setData(lineData);
            // notifyDataSetChanged makes the chart recompute from the new data, and invalidate
            // schedules the redraw.
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        }
    }

    public void setOnSelectRangeClickListener(OnSelectRangeClickListener listener) {
        mOnSelectRangeClickListener = listener;
    }

    /**
     * Entry point for new data: the flag picks which range is drawn first, and the range listener
     * is not called on this path.
     */
    public void setStudyRoportData(CSProStudyReportBean csProStudyReportBean, boolean isWeek) {
        mCsProStudyReportBean = csProStudyReportBean;
        isCurrentChooseWeek = isWeek;
        setWeekOrMothText(isWeek);
    }
}

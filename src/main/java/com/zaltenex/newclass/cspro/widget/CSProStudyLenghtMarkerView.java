/*
 * Shows a tooltip for the highlighted point of an MPAndroidChart chart. Before drawing, the chart
 * calls refreshContent, which stores the highlight's x position and fills three text views from
 * the entry's data object. That object is either a study-length bean (listening and practice
 * durations) or a knowledge progress report (studied and mastered counts). getOffset then uses the
 * stored x to keep the marker inside the chart's content area horizontally, while draw pins it to
 * the top. Because of this, refreshContent must run before getOffset for the clamp to use the
 * current point.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProStudyLengthBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.studycenter.R;

public class CSProStudyLenghtMarkerView extends MarkerView {

    private TextView mTvDate;
    private TextView mTvTKView;
    private TextView mTvZTView;
    private MPPointF mOffset;
    private float mHighlightDrawX;
    /**
     * This field is optional. When it is null, durations are formatted by DateUtils2.formatLength.
     * When it is set, durations use the same transform and unit as the chart's y axis.
     */
    private CSProStudyReportStudyLengthLayout.YAxisSetting mYAxisSetting;

    public CSProStudyLenghtMarkerView(Context context) {
        super(context, R.layout.cspro_layout_marker_view);
        mTvDate = this.findViewById(R.id.tv_date);
        mTvTKView = this.findViewById(R.id.tv_tk_time);
        mTvZTView = this.findViewById(R.id.tv_zt_time);
    }

    public CSProStudyLenghtMarkerView(Context context , CSProStudyReportStudyLengthLayout.YAxisSetting yAxisSetting) {
        this(context);
        mYAxisSetting = yAxisSetting;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The incoming y is discarded, so the marker always sits at the top edge of the chart
        // instead of following the point vertically.
        posY = 0;
        super.draw(canvas, posX, posY);
    }

    @Override
    public MPPointF getOffset() {
        // The default offset of half the width centres the marker on the point. Example: with
        // contentRight 1000, width 200 and x 950, 950 + 100 exceeds 1000, so right = 950 - 800 =
        // 150 and the marker spans 800 to 1000. On the left side, right = x - contentLeft puts the
        // marker's left edge on contentLeft. getWidth() / 2 is integer division.
        float right = getWidth() / 2;
        Chart chart = getChartView();
        if (chart != null) {
            ViewPortHandler viewPortHandler = chart.getViewPortHandler();
            if (viewPortHandler.contentRight() < mHighlightDrawX + right) {
                right = mHighlightDrawX - (viewPortHandler.contentRight() - getWidth());
            } else if (!viewPortHandler.isInBoundsLeft(mHighlightDrawX - right)) {
                right = mHighlightDrawX - viewPortHandler.contentLeft();
            }
        }
        // A single MPPointF is reused, with only its x updated, so drawing does not allocate a new
        // point every frame.
        if (mOffset == null) {
            mOffset = new MPPointF(-right, 0);
        } else {
            mOffset.x = -right;
        }
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        mHighlightDrawX = highlight.getDrawX();
        if (e.getData() instanceof CSProStudyLengthBean) {
            CSProStudyLengthBean csProStudyMonthlyBean = (CSProStudyLengthBean) e.getData();
            if (csProStudyMonthlyBean != null) {
                // An empty show time keeps the date text from the previous highlight.
                if (!TextUtils.isEmpty(csProStudyMonthlyBean.getShowTime())) {
                    mTvDate.setText(csProStudyMonthlyBean.getShowTime());
                }
                String tkTime = "听课：" + DateUtils2.formatLength(csProStudyMonthlyBean.getRealTkLength());
                String tkTimeWithUnit;
                // With a y-axis setting, the tooltip value matches the axis labels. For example, a
                // setting that transforms to hours shows its number followed by its own unit
                // rather than the formatLength string.
                if (mYAxisSetting != null) {
                    tkTimeWithUnit = "听课：" + mYAxisSetting.timeTransform(csProStudyMonthlyBean.getRealTkLength()) + mYAxisSetting.timeUnit();
                }else{
                    tkTimeWithUnit = tkTime;
                }
                mTvTKView.setText(tkTimeWithUnit);
                String ztTime = "做题：" + DateUtils2.formatLength(csProStudyMonthlyBean.getRealStudyLength());
                String ztTimeWithUnit ;
                if (mYAxisSetting != null) {
                    ztTimeWithUnit = "做题：" + mYAxisSetting.timeTransform(csProStudyMonthlyBean.getRealStudyLength()) + mYAxisSetting.timeUnit();
                }else{
                    ztTimeWithUnit = ztTime;
                }
                mTvZTView.setText(ztTimeWithUnit);
            }
        }else if (e.getData() instanceof CSProStudyReportDailyBean.KnowledgeProgressReport){
            CSProStudyReportDailyBean.KnowledgeProgressReport csProStudyMonthlyBean = (CSProStudyReportDailyBean.KnowledgeProgressReport) e.getData();
            if (!TextUtils.isEmpty(csProStudyMonthlyBean.getDate())) {
                mTvDate.setText(csProStudyMonthlyBean.getDate());
            }
            String tkTime ;
            tkTime = "已学习：" + csProStudyMonthlyBean.getTotalKnowledgeCount() + "个";

            mTvTKView.setText(tkTime);
            String ztTime = "已掌握：" + csProStudyMonthlyBean.getMasteryKnowledgeCount() + "个";
            mTvZTView.setText(ztTime);
        }
        // super.refreshContent comes last because MarkerView measures and lays itself out there,
        // and the texts must already be set for the size to be right.
        super.refreshContent(e, highlight);
    }

}

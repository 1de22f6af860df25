/*
 * Draws the marker for a highlighted pie slice, pinned to the top of the chart and kept
 * horizontally inside the content area. refreshContent stores the highlight's draw x and fills the
 * text and the icon from the slice's PieChartItem. getOffset then uses that stored x, so it relies
 * on refreshContent having run for the same highlight.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.cspro.model.PieChartItem;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lorlanex.android.studycenter.R;

/**
 * 饼状图的Marker View
 */
public class CSProPieChartMarkerView extends MarkerView {
    private TextView mTvTKView;
    private View mIconView;
    private CSProStudyReportStudyLengthLayout.YAxisSetting mYAxisSetting;
    private float mHighlightDrawX;

    private MPPointF mOffset;

    public CSProPieChartMarkerView(Context context) {
        super(context, R.layout.cspro_layout_marker_view1);
        mTvTKView = findViewById(R.id.tv_tk_time);
        mIconView = findViewById(R.id.icon_view);
    }

    public CSProPieChartMarkerView(Context context, CSProStudyReportStudyLengthLayout.YAxisSetting ySetting) {
        this(context);
        mYAxisSetting = ySetting;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // posY is replaced by 0, so the marker is always drawn at the top, whatever the slice
        // position.
        super.draw(canvas, posX, 0);
    }

    @Override
    public MPPointF getOffset() {
        // The marker starts centered on the highlight. If its right edge would pass contentRight,
        // it is aligned to that edge; if its left edge would fall outside the content, it is
        // aligned to contentLeft. With width 200 and contentRight 1000, a highlight at x 950 gives
        // offset 950 - 800 = 150, so the marker spans 800 to 1000.
        float offset = getWidth() / 2;
        Chart chartView = getChartView();
        if (chartView != null) {
            ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
            if (viewPortHandler.contentRight() < offset + mHighlightDrawX) {
                offset = mHighlightDrawX - (viewPortHandler.contentRight() - getWidth());
            } else if (!viewPortHandler.isInBoundsLeft(mHighlightDrawX - offset)) {
                offset = mHighlightDrawX - viewPortHandler.contentLeft();
            }
        }

        // One MPPointF is reused on every call, so callers get the same object each time.
        if (mOffset == null) {
            mOffset = new MPPointF(-offset, 0);
        } else {
            mOffset.x = -offset;
        }

        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        mHighlightDrawX = highlight.getDrawX();
        // The icon background is picked by exact slice name. A name that matches none of the four
        // keeps the background set for the previous highlight.
        if (e.getData() instanceof PieChartItem) {
            PieChartItem pieChartItem = (PieChartItem) e.getData();
            if (pieChartItem != null) {
                mTvTKView.setText(pieChartItem.name + pieChartItem.count + "个，\n已学习" + pieChartItem.percent + "%");
            }
            // 这部分写的有点硬编码，挺low的
            if(pieChartItem.name.equals("未学习")){
                mIconView.setBackgroundResource(R.drawable.shape_cspro_circle_notstudy);
            }else if(pieChartItem.name.equals("未掌握")){
                mIconView.setBackgroundResource(R.drawable.shape_cspro_circle_not_master1);
            }else if(pieChartItem.name.equals("待加强")) {
                mIconView.setBackgroundResource(R.drawable.shape_cspro_circle_improving);
            }else if(pieChartItem.name.equals("已掌握")) {
                mIconView.setBackgroundResource(R.drawable.shape_cspro_circle_mastery);
            }
        }
        // Called last, after the text is set, so the marker is measured and laid out with the new
        // content.
        super.refreshContent(e, highlight);
    }

}

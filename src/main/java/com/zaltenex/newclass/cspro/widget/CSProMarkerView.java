/*
 * Marker popup for a line chart that shows the date and mastered-knowledge count from the
 * highlighted entry's CSProHistoryBean. refreshContent records the highlight's x position, and
 * getOffset then uses it to keep the popup inside the chart's content area. draw always pins the
 * popup to the top of the chart.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProHistoryBean;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lorlanex.android.studycenter.R;

public class CSProMarkerView extends MarkerView {
    private TextView mTvDate;
    private TextView mTvKnowledgeCount;
    private MPPointF mOffset;
    private float mHighlightDrawX;

    public CSProMarkerView(Context context) {
        super(context, R.layout.cspro_layout_marker_view);

        mTvDate = findViewById(R.id.tv_date);
        mTvKnowledgeCount = findViewById(R.id.tv_knowledge_count);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The y position is forced to 0, so the popup always sits at the top no matter how high
        // the point is.
        super.draw(canvas, posX, 0);
    }

    @Override
    public MPPointF getOffset() {
        // Starts centred on the point (integer division of the width by 2), then shifts if an edge
        // would cross the content bounds.
        float dx = getWidth() / 2;
        Chart chart = getChartView();
        if (chart != null) {
            ViewPortHandler viewPortHandler = getChartView().getViewPortHandler();
            // Example: contentRight 1000, width 200 and highlight x 950 give 950 + 100 > 1000, so
            // dx = 950 - 800 = 150 and the popup spans 800 to 1000. On the left, with contentLeft
            // 50 and x 80, dx = 30 and the popup starts at 50.
            if (viewPortHandler.contentRight() < mHighlightDrawX + dx) {
                // 右侧内容超出屏幕
                dx = mHighlightDrawX - (viewPortHandler.contentRight() - getWidth());
            } else if (!viewPortHandler.isInBoundsLeft(mHighlightDrawX - dx)) {
                // 左侧越屏
                dx = mHighlightDrawX - viewPortHandler.contentLeft();
            }
        }
        // One point object is reused, and only its x value is updated on each call.
        if (mOffset == null) {
            mOffset = new MPPointF(-dx, 0f);
        } else {
            mOffset.x = -dx;
        }
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Saved for getOffset, which runs after this method when the marker is drawn.
        mHighlightDrawX = highlight.getDrawX();
        CSProHistoryBean mData = (CSProHistoryBean) e.getData();
        if (mData != null) {
            mTvDate.setText(mData.getDateForMarkerView());
            // Guarded because the layout might not contain the count view, in which case only the
            // date is shown.
            if (mTvKnowledgeCount != null) {
                mTvKnowledgeCount.setText("掌握知识点:" + mData.getCount());
            }
        }
        super.refreshContent(e, highlight);
    }
}

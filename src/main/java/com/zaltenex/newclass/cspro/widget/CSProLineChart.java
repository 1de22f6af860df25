package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A line chart that can draw an extra image marker, set through setMarkerImage, on each
 * highlighted entry. It draws underneath the chart's normal marker.
 */
public class CSProLineChart extends LineChart {
    private IMarker mMarkerImage;

    public CSProLineChart(Context context) {
        super(context);
    }

    public CSProLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSProLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // With no image marker, markers disabled, or nothing highlighted, only the normal marker
        // path below would be left to run. Here it runs that path directly and returns.
        if (mMarkerImage == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            super.drawMarkers(canvas);
            return;
        }

        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            ILineDataSet set = mData
                    .getDataSetByIndex(highlight.getDataSetIndex());

            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);

            int entryIndex = set.getEntryIndex(e);

            // Skips missing entries and entries whose index is beyond the entry count scaled by
            // the animation phase.
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX())
                continue;

            float[] pos = getMarkerPosition(highlight);

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1]))
                continue;

            // callbacks to update the content
            mMarkerImage.refreshContent(e, highlight);

            // draw the marker
            mMarkerImage.draw(canvas, pos[0], pos[1]);
        }
        // Runs after the loop, so the regular marker is painted on top of the image markers.
        super.drawMarkers(canvas);
    }

    public void setMarkerImage(IMarker markerImage) {
        mMarkerImage = markerImage;
    }
}

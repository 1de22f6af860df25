// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the base of the bar, line and combined charts: their axes and switches; it draws the bars plainly (one a value, its x label under it).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        // Both sides share one transformer here, while the library keeps a separate transformer
        // for the left axis and the right axis.
        return mTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /**
     * This setter and the switches below ignore their argument, while the library applies them to
     * drawing, zooming and touch.
     */
    public void setMaxVisibleValueCount(int count) {
    }

    /** Resets any zoom; the stand-in never zooms. */
    public void fitScreen() {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    /** The bars: each value of the first bar set as a bar up to its share of the left axis' maximum. */
    @Override
    protected void onDraw(Canvas canvas) {
        // MPAndroidChart renders every data set along with the axes, grid and legend; this draws
        // only the first bar set, each bar in its first colour and scaled to the left axis
        // maximum.
        BarData bars = mData instanceof CombinedData ? ((CombinedData) mData).getBarData()
                : mData instanceof BarData ? (BarData) mData : null;
        DataSet<? extends BarEntry> set = bars == null ? null : bars.getDataSetByIndex(0);
        if (set != null && set.getEntryCount() > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float labelSize = 12 * getResources().getDisplayMetrics().scaledDensity;
            paint.setTextSize(labelSize);
            paint.setTextAlign(Paint.Align.CENTER);
            float slot = (float) getWidth() / set.getEntryCount();
            float bottom = getHeight() - labelSize * 2.5f;
            float max = mAxisLeft.getAxisMaximum();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float top = bottom - (max > 0 ? bottom * Math.min(1f, entry.getY() / max) : 0);
                paint.setColor(set.getColors().isEmpty() ? 0xFF6699FF : set.getColors().get(0));
                canvas.drawRect(i * slot + slot / 4, top, (i + 1) * slot - slot / 4, bottom, paint);
                if (mXAxis.getValueFormatter() != null) {
                    paint.setColor(0xFF999999);
                    String[] lines = mXAxis.getValueFormatter().getFormattedValue(entry.getX(), mXAxis).split("\n");
                    for (int line = 0; line < lines.length; line++) {
                        canvas.drawText(lines[line], i * slot + slot / 2, bottom + labelSize * (line + 1.1f), paint);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }
}

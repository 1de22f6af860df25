// Stand-in for MPAndroidChart (the chart library is not served; a renderer): a chart's data sets and how their values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> mDataSets = new ArrayList<>();
    private IValueFormatter mValueFormatter;

    public ChartData() {
    }

    public ChartData(T dataSet) {
        a(dataSet);
    }

    /** Adds a data set. */
    public void a(T dataSet) {
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    /** The data set at index, or null (getDataSetByIndex). */
    public T a(int index) {
        return getDataSetByIndex(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /** The entry at the highlight's x in its data set, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX());
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}

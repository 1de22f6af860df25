// Stand-in for MPAndroidChart (the chart library is not served; a renderer): a list of entries with its label, colours and the side it is drawn against (the shrunk setters keep the calls' values unused).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public List<T> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public int getEntryIndex(Entry e) {
        return mValues.indexOf(e);
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** The first entry at x, or null. */
    public T getEntryForXValue(float x) {
        for (T e : mValues) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    /** The entry at index (getEntryForIndex). */
    public T b(int index) {
        return getEntryForIndex(index);
    }

    public void d(boolean enabled) {
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) {
            mColors.add(c);
        }
    }

    /** The colours. */
    public void b(List<Integer> colors) {
        mColors = colors == null ? new ArrayList<Integer>() : colors;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void e(float value) {
    }

    public void f(float value) {
    }

    public void g(float value) {
    }

    public void h(float value) {
    }

    public void i(int color) {
    }

    public void j(int color) {
    }

    public void k(int color) {
    }
}

// Stand-in for MPAndroidChart (the chart library is not served; a renderer): an axis: its range, label count and label formatter (the shrunk setters keep the calls' values unused).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mLabelCount = 6;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    /** The label formatter (setValueFormatter). */
    public void a(IAxisValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    /** The label count (setLabelCount). */
    public void a(int count, boolean force) {
        setLabelCount(count, force);
    }

    public void b(float value) {
    }

    public void e(boolean enabled) {
    }

    /** The axis minimum. */
    public void h(float min) {
        mAxisMinimum = min;
    }

    /** The axis maximum. */
    public void f(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void a(float size) {
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(float value) {
    }

    public void e(int count) {
    }

    public void g(float value) {
    }

    public void b(float lineLength, float spaceLength, float phase) {
    }

    public void p(float value) {
    }

    public void a(int color) {
    }

    public void c(boolean enabled) {
    }

    public void c(int color) {
    }

    public void d(boolean enabled) {
    }

    public void d(float width) {
    }

    public void i(float width) {
    }

    public void j(float width) {
    }
}

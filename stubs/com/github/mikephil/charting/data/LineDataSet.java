// Stand-in for MPAndroidChart (the chart library is not served; a renderer): a line's entries and how the line is drawn.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private Mode mMode = Mode.LINEAR;

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /** How the line is drawn (setMode). */
    public void a(Mode mode) {
        setMode(mode);
    }

    public void a(Drawable fill) {
    }

    public void setFillDrawable(Drawable fill) {
        a(fill);
    }

    public void l(int color) {
    }

    public void a(DashPathEffect effect) {
    }

    public void a(float lineLength, float spaceLength, float phase) {
    }

    public void b(float lineLength, float spaceLength, float phase) {
    }

    public void i(boolean enabled) {
    }

    public void j(boolean enabled) {
    }

    public void j(float value) {
    }

    public void m(int color) {
    }

    public void g(boolean enabled) {
    }
}

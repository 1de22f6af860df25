// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the slices' entries and where their values are written.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private ValuePosition mValuePosition = ValuePosition.INSIDE_SLICE;

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Where the values are written. */
    public void b(ValuePosition position) {
        mValuePosition = position;
    }

    public ValuePosition getValuePosition() {
        return mValuePosition;
    }

    public void i(float value) {
    }

    public void j(float value) {
    }

    public void k(float value) {
    }

    public void l(float value) {
    }
}

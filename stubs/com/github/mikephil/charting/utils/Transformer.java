// Stand-in for MPAndroidChart (the chart library is not served; a renderer): maps values to pixels of the view port.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }
}

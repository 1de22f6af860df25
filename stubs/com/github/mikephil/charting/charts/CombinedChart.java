// Stand-in for MPAndroidChart's CombinedChart (the chart library is not served): a plain View so the study report layouts inflate; no chart drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CombinedChart extends View {

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

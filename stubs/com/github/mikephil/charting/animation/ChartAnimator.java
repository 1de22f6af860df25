// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the animation phases (always complete: no animation runs).
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}

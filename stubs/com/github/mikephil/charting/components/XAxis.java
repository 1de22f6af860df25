// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the x axis and where it sits.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** Where the axis sits (setPosition). */
    public void a(XAxisPosition position) {
        setPosition(position);
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}

package com.zaltenex.newclass.cspro.widget.radarview;

import java.util.ArrayList;
import java.util.List;

/**
 * One shape of a RadarView: a value for each vertex, drawn as a closed line in lineColor over a
 * fill in fillColor, with a small dot on each vertex when enabled.
 */
public class RadarData {
    private final List<Float> values;
    private final int lineColor;
    private final int fillColor;
    private float lineWidth = 2f;
    private boolean smallCircleEnable;

    public RadarData(List<Float> values, int lineColor, int fillColor) {
        this.values = values == null ? new ArrayList<>() : values;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
    }

    public List<Float> getValues() {
        return values;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isSmallCircleEnable() {
        return smallCircleEnable;
    }

    public void setSmallCircleEnable(boolean smallCircleEnable) {
        this.smallCircleEnable = smallCircleEnable;
    }
}

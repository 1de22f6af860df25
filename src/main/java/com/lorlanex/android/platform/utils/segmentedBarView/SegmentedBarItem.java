package com.lorlanex.android.platform.utils.segmentedBarView;

/**
 * One segment of a SegmentedBarView: the range it spans, the part of it that is reached (value),
 * the colour of that part and the colour of the rest.
 */
public class SegmentedBarItem {
    private final int minValue;
    private final int maxValue;
    private final int valueColor;
    private int color;
    private int value;

    public SegmentedBarItem(int minValue, int maxValue, int valueColor) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.valueColor = valueColor;
        this.color = valueColor;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValueColor() {
        return valueColor;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

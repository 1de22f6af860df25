package com.zaltenex.newclass.cspro.model;

/**
 * One slice of the study report's pie chart: its name, share, item count, colour and whether it
 * starts highlighted.
 */
public class PieChartItem {
    public String name;
    public float percent;
    public int count;
    public int color;
    public boolean selected;

    public PieChartItem(String name, float percent, int count, int color, boolean selected) {
        this.name = name;
        this.percent = percent;
        this.count = count;
        this.color = color;
        this.selected = selected;
    }
}

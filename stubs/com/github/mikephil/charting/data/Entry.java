// Stand-in for MPAndroidChart (the chart library is not served; a renderer): one point: x, y and the caller's data.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private Object data;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    /** The caller's data (getData). */
    public Object a() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

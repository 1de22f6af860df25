/*
 * Progress entry for one type: a value and its maximum, both settable, and a read-only name for
 * the type. Nothing here checks that the value stays between 0 and maxValue, or computes a
 * percentage.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProStduyReportStudyProgressBean implements Serializable {
    private int type;
    private int maxValue;
    private int value;
    private String nameByType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getNameByType() {
        return nameByType;
    }
}

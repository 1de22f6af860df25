/*
 * One point of a count series: count and date can be set, while dateForChart and dateForMarkerView
 * are never set here and are only read. date has no getter.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProHistoryBean implements Serializable {
    private String dateForChart;
    private int count;
    private String date;
    private String dateForMarkerView;

    public String getDateForChart() {
        return dateForChart;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateForMarkerView() {
        return dateForMarkerView;
    }
}

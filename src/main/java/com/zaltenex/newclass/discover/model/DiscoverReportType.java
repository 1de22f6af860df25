/*
 * Report option pairing a numeric type with a display title; getItemId returns that same type, so
 * the type doubles as the item's id.
 */
package com.zaltenex.newclass.discover.model;

import com.lorlanex.android.platform.model.ReportItemBase;

public class DiscoverReportType extends ReportItemBase {
    private String title;
    private int itemType;

    public DiscoverReportType(int type, String title) {
        this.itemType = type;
        this.title = title;
    }

    public int getType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemId() {
        return getType();
    }
}

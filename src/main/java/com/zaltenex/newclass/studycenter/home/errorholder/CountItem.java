/*
 * List row that wraps a single int fixed at construction, with no setter, and reports
 * TYPE_NO_COURSE_DATA as its view type.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class CountItem implements ListItem {

    private int count;

    public CountItem(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_NO_COURSE_DATA;
    }
}

/*
 * Stateless list row whose only behaviour is reporting TYPE_COURSE_EMPTY as its view type.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class EmptyItem implements ListItem {
    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_COURSE_EMPTY;
    }
}

/*
 * Stateless list row that carries no data; its type() returns TYPE_LIVE_CORNER_BOTTOM.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class SpaceItem implements ListItem {

    public SpaceItem() {
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_LIVE_CORNER_BOTTOM;
    }
}

/*
 * Stateless list row whose type() returns TYPE_COURSE_NO_LOGIN, the only thing the adapter can
 * learn from it.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class LoadingItem implements ListItem {

    public LoadingItem() {
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_COURSE_NO_LOGIN;
    }
}

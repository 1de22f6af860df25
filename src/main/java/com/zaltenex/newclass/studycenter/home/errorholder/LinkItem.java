/*
 * List row that carries only a click listener and reports TYPE_NO_LIVE_COURSE. It has the same
 * shape as ActionItem and differs only in view type.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class LinkItem implements ListItem {

    private View.OnClickListener clickListener;

    public LinkItem() {
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_NO_LIVE_COURSE;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

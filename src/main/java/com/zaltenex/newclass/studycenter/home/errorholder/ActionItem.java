/*
 * List row that carries only a click listener and reports the adapter's TYPE_SHOW_HIDE view type.
 * The listener stays null until setClickListener is called, and getClickListener returns whatever
 * was last set.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class ActionItem implements ListItem {

    private View.OnClickListener clickListener;

    public ActionItem() {
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_SHOW_HIDE;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

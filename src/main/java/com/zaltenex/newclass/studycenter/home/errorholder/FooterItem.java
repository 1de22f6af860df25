/*
 * List row carrying a click listener whose type() returns the literal 65689 rather than one of the
 * StudyCenterAdapter constants.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.lorlanex.android.platform.model.ListItem;

public class FooterItem implements ListItem {

    /**
     * Null until setClickListener is called; FooterViewHolder passes it straight to the row view.
     */
    private View.OnClickListener clickListener;

    public FooterItem() {
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int type() {
        return 65689;
    }
}

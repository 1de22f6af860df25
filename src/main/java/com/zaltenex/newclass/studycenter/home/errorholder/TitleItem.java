/*
 * List row of type TYPE_LIVE_COURSE_TITLE holding a title string and a click listener. It has the
 * same fields as TextItem but a different view type, so type() is the only thing that tells the
 * two apart.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class TitleItem implements ListItem {

    private String title;
    private View.OnClickListener clickListener;

    public TitleItem() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_LIVE_COURSE_TITLE;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

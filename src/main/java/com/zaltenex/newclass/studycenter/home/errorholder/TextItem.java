/*
 * List row of type TYPE_COURSE_TITLE that pairs a text string with a click listener. Both start
 * null and are stored as given, with no check on empty or null text.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class TextItem implements ListItem {

    private String text;
    private View.OnClickListener clickListener;

    public TextItem() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_COURSE_TITLE;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

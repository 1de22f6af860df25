package com.zaltenex.newclass.mall.examchannel.item;

import android.view.View;

import com.lorlanex.android.platform.model.ListItem;

/**
 * A section header row of a channel list: its title, the list index it sits at, and an optional
 * click with a tag handed to the clicked view.
 */
public abstract class ExamSectionItem implements ListItem {
    private String title;
    private int position;
    private boolean clickable;
    private View.OnClickListener onClickListener;
    private Object tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

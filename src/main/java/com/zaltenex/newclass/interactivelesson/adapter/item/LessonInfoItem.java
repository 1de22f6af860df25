/*
 * List item for a lesson row. It holds the lesson data together with the click listener that
 * LessonInfoViewHolder attaches to the row, and it reports view type 2.
 */
package com.zaltenex.newclass.interactivelesson.adapter.item;

import android.view.View;

import com.velrono.data.server.interactivelesson.entity.InteractiveLessonInfo;
import com.lorlanex.android.platform.model.ListItem;

public class LessonInfoItem implements ListItem {
    public static final int LESSON_INFO_TYPE = 2;

    private InteractiveLessonInfo info;
    /**
     * Set from outside and applied to the whole row when it is bound. It stays null until the
     * setter is called.
     */
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public InteractiveLessonInfo getInfo() {
        return info;
    }

    public void setInfo(InteractiveLessonInfo info) {
        this.info = info;
    }

    @Override
    public int type() {
        return LESSON_INFO_TYPE;
    }
}

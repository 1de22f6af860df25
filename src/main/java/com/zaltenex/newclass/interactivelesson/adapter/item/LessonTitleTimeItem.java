/*
 * List item for a lesson header holding a title and a time string, reporting view type 2.
 */
package com.zaltenex.newclass.interactivelesson.adapter.item;

import com.lorlanex.android.platform.model.ListItem;

public class LessonTitleTimeItem implements ListItem {
    /**
     * The same number as LessonInfoItem's type, so view-type switches cannot tell these items
     * apart.
     */
    public static final int LESSON_TITLE_TIME_TYPE = 2;

    private String title;
    private String time;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int type() {
        return LESSON_TITLE_TIME_TYPE;
    }
}

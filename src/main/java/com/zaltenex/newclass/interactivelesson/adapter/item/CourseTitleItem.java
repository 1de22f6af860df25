/*
 * List item for a course title row. It stores the title text and reports view type 1.
 */
package com.zaltenex.newclass.interactivelesson.adapter.item;

import com.lorlanex.android.platform.model.ListItem;

public class CourseTitleItem implements ListItem {
    /**
     * The value returned by type() and matched in CourseListAdapter.
     */
    public static final int COURSE_TITLE_TYPE = 1;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int type() {
        return COURSE_TITLE_TYPE;
    }
}

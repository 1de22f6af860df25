/*
 * List row that holds one text string and returns its own layout resource as its view type, so the
 * row's layout id and view type are the same value.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

/**
 * 延时任务
 */
public class DelayTaskItem implements ListItem {
    public static final int LAYOUT_DELAY_TASK = R.layout.cspro_study_plan_item_delay_task;
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int type() {
        return LAYOUT_DELAY_TASK;
    }
}

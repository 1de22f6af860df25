/*
 * Empty spacer row with no data; it returns its own layout id as its view type.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

/**
 * 自选任务头部的空白占位 item
 */
public class SelfTaskHeaderSpaceItem implements ListItem {

    public static final int LAYOUT_SELF_TASK_HEADER_SPACE = R.layout.cspro_self_task_header_space;

    @Override
    public int type() {
        return LAYOUT_SELF_TASK_HEADER_SPACE;
    }
}

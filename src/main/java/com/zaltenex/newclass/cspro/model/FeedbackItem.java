/*
 * List item carrying one CSProFeedbackInfo for the cspro_item_feedback layout. type() returns that
 * layout id as the view type, and the info stays null until setFeedbackInfo.
 */
package com.zaltenex.newclass.cspro.model;

import com.velrono.data.server.cspro.entity.CSProFeedbackInfo;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

public class FeedbackItem implements ListItem {

    private static final int LAYOUT_ID = R.layout.cspro_item_feedback;
    private CSProFeedbackInfo feedbackInfo;


    public CSProFeedbackInfo getFeedbackInfo() {
        return feedbackInfo;
    }

    @Override
    public int type() {
        return LAYOUT_ID;
    }

    public void setFeedbackInfo(CSProFeedbackInfo feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }
}

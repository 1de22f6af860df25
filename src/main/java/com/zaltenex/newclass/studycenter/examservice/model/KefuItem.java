/*
 * List item with no data whose type() yields the kefu layout id from ExamServiceLayouts.
 */
package com.zaltenex.newclass.studycenter.examservice.model;

import com.zaltenex.newclass.studycenter.examservice.factory.ExamServiceLayouts;
import com.lorlanex.android.platform.model.ListItem;

public class KefuItem implements ListItem {

    @Override
    public int type() {
        return ExamServiceLayouts.getInstance().getKefuLayout(this);
    }
}

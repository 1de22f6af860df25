/*
 * Wraps a single string as a list item whose type() yields the goods-name layout id, so the string
 * is drawn as a title row.
 */
package com.zaltenex.newclass.studycenter.examservice.model;

import com.zaltenex.newclass.discover.model.BaseModel;
import com.zaltenex.newclass.studycenter.examservice.factory.ExamServiceLayouts;
import com.lorlanex.android.platform.model.ListItem;

public class ServiceTipItem extends BaseModel<String> implements ListItem {

    public ServiceTipItem(String data) {
        super(data);
    }

    @Override
    public int type() {
        return ExamServiceLayouts.getInstance().getTipLayout(this);
    }
}

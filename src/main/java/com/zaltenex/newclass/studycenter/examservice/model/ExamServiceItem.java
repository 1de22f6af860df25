/*
 * Wraps an ExamServiceBean as a list item whose type() answers with the exam-service layout id
 * from ExamServiceLayouts, so a list can pick the matching row view for it.
 */
package com.zaltenex.newclass.studycenter.examservice.model;

import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.zaltenex.newclass.studycenter.examservice.factory.ExamServiceLayouts;
import com.lorlanex.android.platform.model.ListItem;

public class ExamServiceItem extends BaseModel<ExamServiceBean> implements ListItem {

    public ExamServiceItem(ExamServiceBean data) {
        super(data);
    }

    @Override
    public int type() {
        return ExamServiceLayouts.getInstance().getExamServiceLayout(this);
    }
}

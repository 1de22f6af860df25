/*
 * Wraps a study resource bean through BaseModel, so the row's data lives in the base class, and
 * asks the shared type mapper for its knowledge-detail view type.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.lorlanex.android.platform.model.ListItem;

/**
 * 知识详情 item
 */
public class KnowledgeDetailItem extends BaseModel<CSProStudyResourceBean> implements ListItem {

    /**
     * The bean is handed to BaseModel unchanged; no null check is made here.
     */
    public KnowledgeDetailItem(CSProStudyResourceBean data) {
        super(data);
    }

    @Override
    public int type() {
        return StudyPlanTypeMapper.getInstance().typeOf(this);
    }

}

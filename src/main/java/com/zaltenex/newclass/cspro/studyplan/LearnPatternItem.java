/*
 * Row holding one study resource in a public field; its view type is the learn-pattern layout id
 * from the shared type mapper.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.lorlanex.android.platform.model.ListItem;

/**
 * 学习范式 item
 */
public class LearnPatternItem implements ListItem {

    public CSProStudyResourceBean studyResource;

    @Override
    public int type() {
        return StudyPlanTypeMapper.getInstance().typeOf(this);
    }
}

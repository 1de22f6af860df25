/*
 * Row holding one resource in a public field; the shared type mapper maps it to the simple card
 * view layout.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.velrono.data.server.cspro.entity.CSProResource;
import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.lorlanex.android.platform.model.ListItem;

/**
 * 简洁卡片式 item
 */
public class SimpleCardItem implements ListItem {

    public CSProResource resource;

    @Override
    public int type() {
        return StudyPlanTypeMapper.getInstance().typeOf(this);
    }
}

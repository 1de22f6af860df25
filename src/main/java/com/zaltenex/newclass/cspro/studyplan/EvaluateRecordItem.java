/*
 * List row that wraps one evaluation record bean and takes its view type from the shared
 * StudyPlanTypeMapper, which picks the EvaluateRecordItem overload.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.velrono.data.server.cspro.entity.CSProEvaluateRecordBean;
import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.lorlanex.android.platform.model.ListItem;

/**
 * 评估记录历史记录列表项
 */
public class EvaluateRecordItem implements ListItem {

    public CSProEvaluateRecordBean record;

    @Override
    public int type() {
        return StudyPlanTypeMapper.getInstance().typeOf(this);
    }
}

/*
 * Task row in a study plan detail list that pairs a StudyEventListener with the plan and detail
 * held by StudyPlanItem, which match the listener's arguments; its view type is its own layout id.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.lorlanex.android.studycenter.R;

/**
 * 学习详情任务
 */
public class StudyDetailTaskItem extends StudyPlanItem {
    public static final int LAYOUT_STUDY_DETAIL_TASK = R.layout.cspro_item_study_detail_task;
    private StudyEventListener studyEventListener;

    public void setStudyEventListener(StudyEventListener studyEventListener) {
        this.studyEventListener = studyEventListener;
    }

    public StudyEventListener getStudyEventListener() {
        return studyEventListener;
    }

    @Override
    public int type() {
        return LAYOUT_STUDY_DETAIL_TASK;
    }

}

/*
 * Callback for study plan rows: onStudyEventClick receives the owning plan, its detail, and one of
 * the codes EVENT_STUDY, EVENT_REVIEW or EVENT_TASK.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;

public interface StudyEventListener {
    int EVENT_STUDY = 1;
    int EVENT_REVIEW = 2;
    int EVENT_TASK = 3;

    boolean onStudyEventClick(CSProStudyPlanRes.StudyPlan studyPlan, CSProStudyPlanDetailRes.StudyPlanDetail studyPlanDetail, int event);
}

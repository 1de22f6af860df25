/*
 * Reply whose data wraps one list of StudyPlanExplain entries inside UserStudyPlanInfo. Callers go
 * getData, then getStudyPlanExplainList, and either step yields null if that level was never
 * filled.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.StudyPlanExplain;

import java.util.List;

public class SCUserStudyPlanInfoRes extends BaseRes {
    private UserStudyPlanInfo data;

    public UserStudyPlanInfo getData() {
        return data;
    }

    /** The study plan options of one category. */
    public static class UserStudyPlanInfo {
        private List<StudyPlanExplain> studyPlanExplainList;

        public List<StudyPlanExplain> getStudyPlanExplainList() {
            return studyPlanExplainList;
        }
    }
}

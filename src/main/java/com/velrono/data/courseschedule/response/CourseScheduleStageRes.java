/*
 * Response type carrying a single StageDetailInfo, with its lessons, in data.
 */
package com.velrono.data.courseschedule.response;

import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.lorlanex.android.platform.server.BaseRes;

public class CourseScheduleStageRes extends BaseRes {
    private StageDetailInfo data;

    public StageDetailInfo getData() {
        return data;
    }
}

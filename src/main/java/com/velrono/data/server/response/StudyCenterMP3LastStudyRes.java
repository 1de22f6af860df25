/*
 * Reply whose data is one StudyProgressLogDTO, the type shared with StudyCenterMP3LessonRes, read
 * through getData and null when absent.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class StudyCenterMP3LastStudyRes extends BaseRes {
    private StudyCenterMP3LessonRes.StudyProgressLogDTO data;

    public StudyCenterMP3LessonRes.StudyProgressLogDTO getData() {
        return data;
    }
}

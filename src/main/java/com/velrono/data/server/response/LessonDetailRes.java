/*
 * Reply whose public data is a single LessonDetail model object.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.models.LessonDetail;

public class LessonDetailRes extends BaseRes {
    public LessonDetail data;

}

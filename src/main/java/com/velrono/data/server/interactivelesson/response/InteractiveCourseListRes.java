/*
 * Answer to getCourseInfo, exposing its course summary through getData(), which is null until the
 * field is filled.
 */
package com.velrono.data.server.interactivelesson.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.interactivelesson.entity.InteractiveCourseListInfo;

public class InteractiveCourseListRes extends BaseRes {

    private InteractiveCourseListInfo data;

    public InteractiveCourseListInfo getData() {
        return data;
    }
}

/*
 * Answer to getLessonInfo, returning one lesson's details through getData(), or null if the answer
 * carried none.
 */
package com.velrono.data.server.interactivelesson.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonInfo;

public class InteractiveLessonInfoRes extends BaseRes {

    private InteractiveLessonInfo data;

    public InteractiveLessonInfo getData() {
        return data;
    }
}

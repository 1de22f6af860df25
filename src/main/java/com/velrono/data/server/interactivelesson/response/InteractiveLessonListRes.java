/*
 * Answer to getLessonList, with getData() returning the lessons for the requested from and rows.
 */
package com.velrono.data.server.interactivelesson.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonInfo;

import java.util.List;

public class InteractiveLessonListRes extends BaseRes {

    private List<InteractiveLessonInfo> data;

    public List<InteractiveLessonInfo> getData() {
        return data;
    }
}

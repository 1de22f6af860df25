/*
 * Answer to getTaskList, with getData() returning the lesson's tasks, each of which equals another
 * by task id alone.
 */
package com.velrono.data.server.interactivelesson.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskInfo;

import java.util.List;

public class InteractiveTaskListRes extends BaseRes {

    private List<InteractiveLessonTaskInfo> data;

    public List<InteractiveLessonTaskInfo> getData() {
        return data;
    }
}

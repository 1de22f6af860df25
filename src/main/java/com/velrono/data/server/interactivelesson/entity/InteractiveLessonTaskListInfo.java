/*
 * Pairs a lesson with its task list; the two-argument constructor stores both references as given,
 * so later changes to the passed list show through getTaskList().
 */
package com.velrono.data.server.interactivelesson.entity;

import java.io.Serializable;
import java.util.List;

public class InteractiveLessonTaskListInfo implements Serializable {
    public InteractiveLessonTaskListInfo() {
    }

    public InteractiveLessonTaskListInfo(InteractiveLessonInfo lesson, List<InteractiveLessonTaskInfo> taskList) {
        this.lesson = lesson;
        this.taskList = taskList;
    }

    private InteractiveLessonInfo lesson;
    private List<InteractiveLessonTaskInfo> taskList;

    public InteractiveLessonInfo getLesson() {
        return lesson;
    }

    public List<InteractiveLessonTaskInfo> getTaskList() {
        return taskList;
    }
}

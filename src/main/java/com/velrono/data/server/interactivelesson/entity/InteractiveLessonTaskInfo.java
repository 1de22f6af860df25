package com.velrono.data.server.interactivelesson.entity;

import java.io.Serializable;

public class InteractiveLessonTaskInfo implements Serializable {
    private int isFinished;
    private int objType;
    private int taskId;
    private long objId;
    private String title;

    public int getIsFinished() {
        return isFinished;
    }

    public int getObjType() {
        return objType;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getObjId() {
        return objId;
    }

    public String getTitle() {
        return title;
    }

    /** One task is the same task (its id) whatever its finished state, as the task list finds it again after a reload. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof InteractiveLessonTaskInfo && ((InteractiveLessonTaskInfo) obj).taskId == taskId;
    }

    @Override
    public int hashCode() {
        return taskId;
    }
}

package com.zaltenex.newclass.videov1.model;

import com.velrono.data.server.entity.CheckPointLessonWeiKeTask;

import java.io.Serializable;

/**
 * A micro-lesson of a check point task, as the play list shows it.
 */
public class WeikeItem implements Serializable {
    public int lessonId;
    public String title;

    public WeikeItem(CheckPointLessonWeiKeTask.CheckPointLessonTaskWeiKe weike) {
        this.lessonId = weike.lessonId;
        this.title = weike.title;
    }
}

/*
 * Serializable record of the last video watched in a goods, all in public fields. It holds goods,
 * order, category, schedule, stage, lesson and resource ids; course, lesson and goods names;
 * teacher data; a progress string; and the video position, start time and duration. isCourseLive
 * and liveProductId cover the live case.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class ShowLastUserGoodsVideoLogBean implements Serializable {
    public int goodsId;
    public long buyOrderId;
    public int category;
    public int secondCategory;
    public int scheduleId;
    public int stageGroupId;
    public int stageId;
    public int lessonId;
    public int resourceId;
    public boolean isCourseLive;
    public long liveProductId;
    public String courseName;
    public int courseId;
    public String lessonName;
    public String goodsName;
    public String progress;
    public String teacherName;
    public String teacherImg;
    public long teacherId;
    public int videoPosition;
    public long startTime;
    public int duration;
}

/*
 * Public, mutable record of one video log for a goods. It holds teacher, course, lesson, stage,
 * schedule and resource ids, a videoPosition int, a progress string, a start time, and goods and
 * lesson names.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCLastUserGoodsVideoLog implements Serializable {
    public String teacherImg;
    public long teacherId;
    public String teacherName;
    public int courseId;
    public int goodsId;
    public int lessonId;
    public int videoPosition;
    public String progress;
    public long startTime;
    public int scheduleId;
    public int stageId;
    public String goodsName;
    public String lessonName;
    public int stageGroupId;
    public int resourceId;
    public int buyOrderId;
    public int categoryId;
    public int secondCategory;
    /**
     * length and videoPosition are both plain ints; nothing here keeps the position within length.
     */
    public int length;
    public int type;
}

/*
 * Public, mutable record of one live session: start and end times as long, teacher and title,
 * category, product and goods ids, and a video id string.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCCourseLiveBean implements Serializable {
    public long startTime;
    public long endTime;
    public int id;
    public String secondCategoryName;
    public int teacherId;
    public String teacherName;
    public int clsId;
    public String title;
    public long topid;
    public long sid;
    public int productId;
    public String videoId;
    public int categoryId;
    public int goodsId;
    public int secondCategory;
}

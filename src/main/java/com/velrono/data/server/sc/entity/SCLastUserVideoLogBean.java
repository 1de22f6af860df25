/*
 * Snake-case public fields of one video log entry: course, goods, lesson, resource, stage and
 * product ids, a start time and position as long, and names.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCLastUserVideoLogBean implements Serializable {
    public int course_id;
    public long start_time;
    public int goods_id;
    public int lesson_id;
    public long video_position;
    public int resource_id;
    public int second_category;
    public String lesson_name;
    public String second_category_name;
    public String product_name;
    public int scheduleId;
    public int stageGroupId;
    public int stageId;
    public int product_id;
    /**
     * A String here, while second_category and the other ids are int.
     */
    public String category_id;
    public String category_name;
}

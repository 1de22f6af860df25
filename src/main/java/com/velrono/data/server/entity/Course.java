/*
 * Holds one course's names, category ids, time span and status codes, and is both Serializable and
 * IJsonable.
 */
package com.velrono.data.server.entity;

import com.lorlanex.android.platform.server.base.IJsonable;

import java.io.Serializable;

public class Course implements Serializable, IJsonable {
    public String name;
    public String category_name;
    public int second_category;
    /**
     * Boxed, unlike the other ids, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    public Integer category_id;
    public int course_id;
    public int resource;
    public String second_category_name;
    public String teacher_name;
    public int first_category;
    public int class_type;
    public long start_time;
    public long end_time;
    public int is_expired;
    public int sign_status;
    public double show_priority;
    public int type;
}

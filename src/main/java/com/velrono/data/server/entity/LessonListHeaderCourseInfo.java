/*
 * Holds a course name with its category, second category and resource codes.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class LessonListHeaderCourseInfo implements Serializable {
    public String name;
    public int category_id;
    public int resource;
    public int second_category;
}

package com.zaltenex.edu.course.manager;

/**
 * Hears when the class's course changes; result tells whether the change went through and code
 * is the room's code for it.
 */
public interface CourseListener {
    void onCourseChanged(boolean result, int code);
}

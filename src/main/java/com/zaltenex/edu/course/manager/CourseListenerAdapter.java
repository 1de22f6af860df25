package com.zaltenex.edu.course.manager;

/**
 * A course listener that ignores every change; subclasses take what they need.
 */
public class CourseListenerAdapter implements CourseListener {
    @Override
    public void onCourseChanged(boolean result, int code) {
    }
}

package com.zaltenex.edu.app;

/**
 * What an app slot of the live classroom shows: nothing, the course, the teacher's or a student's
 * camera, the controls, or another app.
 */
public enum AppType {
    None,
    Course,
    Teacher,
    Student,
    Control,
    Other
}

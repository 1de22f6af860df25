package com.zaltenex.edu.feature.classroom.message;

/**
 * Asks the classroom screen to close and open the app's course center.
 */
public class OpenCourseCenterEvent {
}

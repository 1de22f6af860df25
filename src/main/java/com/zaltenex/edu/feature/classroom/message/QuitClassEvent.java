package com.zaltenex.edu.feature.classroom.message;

/**
 * Asks the classroom screen to log out of the class and close.
 */
public class QuitClassEvent {
}

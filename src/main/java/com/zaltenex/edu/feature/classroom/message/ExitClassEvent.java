package com.zaltenex.edu.feature.classroom.message;

/**
 * Asks the classroom screen to offer leaving the class (its quit dialog).
 */
public class ExitClassEvent {
}

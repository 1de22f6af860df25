package com.velrono.data.server.exception;

/**
 * Thrown by a data call whose answer says the lesson is no longer open to the user.
 */
public class LessonExpiredException extends Exception {

    public LessonExpiredException(String message) {
        super(message);
    }
}

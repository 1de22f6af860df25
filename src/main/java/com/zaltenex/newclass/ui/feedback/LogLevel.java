package com.zaltenex.newclass.ui.feedback;

/**
 * How a log upload is filed on the server: a user's own feedback or a crash report.
 */
public enum LogLevel {
    FEEDBACK,
    CRASH
}

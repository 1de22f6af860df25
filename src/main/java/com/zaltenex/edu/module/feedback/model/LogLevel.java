/*
 * Holds string constants naming log levels as interface fields, which are implicitly public static
 * final.
 */
package com.zaltenex.edu.module.feedback.model;

public interface LogLevel {
    String infoLevel = "info";
    String errorLevel = "error";
    String fatalLevel = "fatal";
    String feedbackLevel = "feedback";
    String crashLevel = "crash";
    String warnLevel = "warn";
}

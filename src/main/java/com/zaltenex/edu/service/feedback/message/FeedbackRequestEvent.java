package com.zaltenex.edu.service.feedback.message;

/**
 * Asks the feedback presenter to show its form.
 */
public class FeedbackRequestEvent {
}

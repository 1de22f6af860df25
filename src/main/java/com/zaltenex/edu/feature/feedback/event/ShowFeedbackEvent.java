package com.zaltenex.edu.feature.feedback.event;

/**
 * Asks to open the classroom's feedback panel.
 */
public class ShowFeedbackEvent {
}

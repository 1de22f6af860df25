package com.zaltenex.edu.module.feedback.model;

/**
 * A feedback type the user picked, by its shown name.
 */
public class FeedbackTypeItem {
    public final String name;

    public FeedbackTypeItem(String name) {
        this.name = name;
    }
}

package com.zaltenex.edu.feature.classroom.message;

/**
 * A call from the classroom's web pages to the app's plugin; data is the call as the page sent it.
 */
public class PluginCallEvent {
    public final String data;

    public PluginCallEvent(String data) {
        this.data = data;
    }
}

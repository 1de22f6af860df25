package com.zaltenex.edu.ui.link.event;

/**
 * A link tapped in the classroom's chat.
 */
public class UrlClickEvent {
    private final String url;

    public UrlClickEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

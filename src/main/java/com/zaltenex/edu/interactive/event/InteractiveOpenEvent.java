/*
 * Event holding an id, an InteractiveInfo and a content string, all set once by the constructor
 * without validation and exposed unchanged by getters, with no way to modify them.
 */
package com.zaltenex.edu.interactive.event;

import com.zaltenex.edu.core.event.BaseEvent;
import com.zaltenex.interactive.InteractiveInfo;

public class InteractiveOpenEvent extends BaseEvent {
    private long id;
    private InteractiveInfo interactive;
    private String content;

    public InteractiveOpenEvent(long id, InteractiveInfo interactive, String content) {
        this.id = id;
        this.interactive = interactive;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public InteractiveInfo getInteractive() {
        return interactive;
    }
}

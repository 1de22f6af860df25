/*
 * Event pairing an id with an InteractiveInfo but no content string; both are set once in the
 * constructor and read through getters.
 */
package com.zaltenex.edu.interactive.event;

import com.zaltenex.edu.core.event.BaseEvent;
import com.zaltenex.interactive.InteractiveInfo;

public class InteractiveStateEvent extends BaseEvent {
    private long id;
    private InteractiveInfo interactive;

    public InteractiveStateEvent(long id, InteractiveInfo interactive) {
        this.id = id;
        this.interactive = interactive;
    }

    public long getId() {
        return id;
    }

    public InteractiveInfo getInteractive() {
        return interactive;
    }
}

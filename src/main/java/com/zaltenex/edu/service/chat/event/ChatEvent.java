package com.zaltenex.edu.service.chat.event;

import com.zaltenex.edu.feature.chat.event.TopMessageEvent;
import com.zaltenex.im.StatusEvent;

/**
 * The room's chat changed: its state (bans, teacher online) and its connection.
 */
public class ChatEvent {
    private final StatusEvent status;
    private final TopMessageEvent topMessage;

    public ChatEvent(StatusEvent status, TopMessageEvent topMessage) {
        this.status = status;
        this.topMessage = topMessage;
    }

    public StatusEvent getStatus() {
        return status;
    }

    public TopMessageEvent getTopMessage() {
        return topMessage;
    }
}

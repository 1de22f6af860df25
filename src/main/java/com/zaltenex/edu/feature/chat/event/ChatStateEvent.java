package com.zaltenex.edu.feature.chat.event;

/**
 * Whether one of the room's chats can be used now; type 0 is the discussion, 1 the chat shown
 * while the discussion panel is open.
 */
public class ChatStateEvent {
    public final int type;
    public final boolean enabled;

    public ChatStateEvent(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}

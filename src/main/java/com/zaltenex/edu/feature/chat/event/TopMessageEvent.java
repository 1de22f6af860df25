package com.zaltenex.edu.feature.chat.event;

import com.zaltenex.im.ConnectState;

/**
 * The room chat's connection for the panels that show it: its state, and once connected whether
 * the discussion and the chat are open, and whether the consultation entry shows and has unread
 * messages.
 */
public class TopMessageEvent {
    private final ConnectState state;
    private final boolean discussOpen;
    private final boolean chatOpen;
    private final boolean consultationVisible;
    private final boolean redDotVisible;

    public TopMessageEvent(ConnectState state, boolean discussOpen, boolean chatOpen,
                           boolean consultationVisible, boolean redDotVisible) {
        this.state = state;
        this.discussOpen = discussOpen;
        this.chatOpen = chatOpen;
        this.consultationVisible = consultationVisible;
        this.redDotVisible = redDotVisible;
    }

    public ConnectState getState() {
        return state;
    }

    public ConnectState getConnectState() {
        return state;
    }

    /** The connection state the event carries, as the side panel reads it. */
    public ConnectState getMessage() {
        return state;
    }

    public boolean isDiscussOpen() {
        return discussOpen;
    }

    public boolean isChatOpen() {
        return chatOpen;
    }

    public boolean getConsultationVisible() {
        return consultationVisible;
    }

    public boolean getRedDotVisible() {
        return redDotVisible;
    }
}

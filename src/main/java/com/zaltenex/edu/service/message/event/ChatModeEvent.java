/*
 * Carries the chat panel now shown, fixed at construction, so every subscriber reads the same
 * mode.
 */
package com.zaltenex.edu.service.message.event;

import com.zaltenex.edu.service.chat.model.ChatMode;

/**
 * The classroom shows another chat panel.
 */
public class ChatModeEvent {
    private final ChatMode mode;

    public ChatModeEvent(ChatMode mode) {
        this.mode = mode;
    }

    public ChatMode getMode() {
        return mode;
    }
}

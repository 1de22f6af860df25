/*
 * Immutable bus message for typed discussion text: the chat mode, whether the text was confirmed
 * or cancelled, the text and an expression flag. Every field is set once in a constructor and read
 * only through getters.
 */
package com.zaltenex.edu.feature.discussion.message;

import com.zaltenex.edu.service.chat.model.ChatMode;

/**
 * Text typed for the class discussion: confirmed (to be sent) or cancelled; expression marks a
 * sticker or emoji message.
 */
public class DiscussMessageEvent {
    public enum DiscussAction {
        Confirm, Cancel
    }

    private final ChatMode mode;
    private final DiscussAction action;
    private final String text;
    private final boolean expression;

    public DiscussMessageEvent(ChatMode mode, DiscussAction action, String text) {
        // Delegates with expression false, so text built this way counts as plain text.
        this(mode, action, text, false);
    }

    public DiscussMessageEvent(ChatMode mode, DiscussAction action, String text, boolean expression) {
        this.mode = mode;
        this.action = action;
        this.text = text;
        this.expression = expression;
    }

    public ChatMode getMode() {
        return mode;
    }

    public DiscussAction getAction() {
        return action;
    }

    public String getText() {
        return text;
    }

    public boolean isExpression() {
        return expression;
    }
}

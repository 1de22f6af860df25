/*
 * Immutable bus message wrapping the emoji icon chosen in the expression panel; the icon is set
 * once by the constructor and returned as is.
 */
package com.zaltenex.edu.feature.textinput.expression.event;

/**
 * An emoji picked in the expression panel.
 */
public class EmojiSelectedEvent {
    private final com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon emojiIcon;

    public EmojiSelectedEvent(com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon emojiIcon) {
        this.emojiIcon = emojiIcon;
    }

    public com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon getEmojiIcon() {
        return emojiIcon;
    }
}

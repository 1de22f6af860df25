package com.zaltenex.edu.module.textinput.expression.emoji;

/**
 * One emoji of the expression panel; its text is inserted into the chat input.
 */
public class EmojiIcon {
    private String emoji;

    public EmojiIcon() {
    }

    public EmojiIcon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}

// Stand-in for the live class engine's chat API (com.zaltenex.im): a text message's body; a
// sticker is sent as the text that names it.
package com.zaltenex.im.content;

public class TextContent extends MessageContent {
    private final CharSequence text;

    public TextContent(ContentType type, CharSequence text) {
        super(type);
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}

// Stand-in for the live class engine's chat API (com.zaltenex.im): the body of a message, by type.
package com.zaltenex.im.content;

public abstract class MessageContent {
    private final ContentType type;

    protected MessageContent(ContentType type) {
        this.type = type;
    }

    public ContentType getType() {
        return type;
    }
}

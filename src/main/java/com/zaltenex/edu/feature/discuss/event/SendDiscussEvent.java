package com.zaltenex.edu.feature.discuss.event;

import com.zaltenex.edu.service.chat.model.ChatMode;

/**
 * Asks to send the text of an input box in a chat mode; anonymous messages leave the teacher
 * unnotified.
 */
public class SendDiscussEvent {
    private final ChatMode chatMode;
    private final String content;
    private final boolean anonymous;

    public SendDiscussEvent(ChatMode chatMode, String content) {
        this(chatMode, content, false);
    }

    public SendDiscussEvent(ChatMode chatMode, String content, boolean anonymous) {
        this.chatMode = chatMode;
        this.content = content;
        this.anonymous = anonymous;
    }

    public ChatMode getChatMode() {
        return chatMode;
    }

    public String getContent() {
        return content;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}

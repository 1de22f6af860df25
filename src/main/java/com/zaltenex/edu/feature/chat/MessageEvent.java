package com.zaltenex.edu.feature.chat;

import com.zaltenex.edu.feature.chat.event.TopMessageEvent;

/**
 * The discussion's display changed: whether only the teacher's messages show, and the chat's
 * load state.
 */
public class MessageEvent {
    public boolean onlyTeacher;
    public TopMessageEvent loadState;
}

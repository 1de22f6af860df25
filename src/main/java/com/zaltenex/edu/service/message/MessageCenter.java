package com.zaltenex.edu.service.message;

import com.zaltenex.edu.service.chat.model.ChatMode;

/**
 * Which chat panel the classroom shows (the classroom's view state component is the one).
 */
public interface MessageCenter {
    ChatMode getChatMode();
}

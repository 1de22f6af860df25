package com.zaltenex.edu.service.discuss;

import com.zaltenex.im.message.ChatMessage;

import java.util.List;

/**
 * What the room's discussion tells its views: messages added, changed or loaded as a list, the
 * discussion switched on or off, the teacher coming or going, and the pinned message.
 */
public interface DiscussListener {
    void onNewMessage(ChatMessage message);

    void onMessageUpdated(ChatMessage message);

    void onMessageList(List<ChatMessage> messages);

    void onDiscussEnableChanged(boolean discussEnable);

    void onTeacherStateChanged(boolean isOnline);

    void onTopMessage(String json);
}

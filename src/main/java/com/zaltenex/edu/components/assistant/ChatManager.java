package com.zaltenex.edu.components.assistant;

import com.zaltenex.im.MessageService;
import com.zaltenex.im.StatusEvent;

/**
 * The classroom assistant chat (the classroom's Assistant part): the student's chat with the
 * teaching assistant over the room's chat connection.
 */
public class ChatManager {
    private final MessageService messageService;

    public ChatManager(MessageService messageService) {
        this.messageService = messageService;
    }

    /** The room chat's state, or null while not connected. */
    public StatusEvent getStatus() {
        return messageService == null ? null : messageService.getRoomChatSetting();
    }
}

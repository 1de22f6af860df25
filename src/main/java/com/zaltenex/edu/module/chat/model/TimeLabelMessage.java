package com.zaltenex.edu.module.chat.model;

import com.zaltenex.im.message.ChatMessage;
import com.zaltenex.im.message.MessageSender;

/**
 * A row of the message list that only shows a time or a hint between messages.
 */
public class TimeLabelMessage extends ChatMessage {

    public static TimeLabelMessage create(String label) {
        TimeLabelMessage message = new TimeLabelMessage();
        message.setSenderType(MessageSender.SYSTEM);
        message.setInfoText(label);
        return message;
    }
}

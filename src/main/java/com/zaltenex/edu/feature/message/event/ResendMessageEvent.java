package com.zaltenex.edu.feature.message.event;

import com.zaltenex.im.message.MessageSender;

/**
 * The user asks to send a failed message again; the message is named by its sender type, its
 * target and its sequence.
 */
public class ResendMessageEvent {
    public final MessageSender senderType;
    public final long targetId;
    public final long sequence;

    public ResendMessageEvent(MessageSender senderType, long targetId, long sequence) {
        this.senderType = senderType;
        this.targetId = targetId;
        this.sequence = sequence;
    }
}

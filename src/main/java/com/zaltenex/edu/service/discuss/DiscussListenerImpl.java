/*
 * Gives each of DiscussListener's six callbacks an empty body, so a subclass overrides only the
 * events it needs.
 */
package com.zaltenex.edu.service.discuss;

import com.zaltenex.im.message.ChatMessage;

import java.util.List;

/**
 * A DiscussListener that ignores every event it does not override.
 */
public class DiscussListenerImpl implements DiscussListener {
    @Override
    public void onNewMessage(ChatMessage message) {
    }

    @Override
    public void onMessageUpdated(ChatMessage message) {
    }

    @Override
    public void onMessageList(List<ChatMessage> messages) {
    }

    @Override
    public void onDiscussEnableChanged(boolean discussEnable) {
    }

    @Override
    public void onTeacherStateChanged(boolean isOnline) {
    }

    /**
     * The pinned message arrives as raw JSON text and is not parsed here.
     */
    @Override
    public void onTopMessage(String json) {
    }
}

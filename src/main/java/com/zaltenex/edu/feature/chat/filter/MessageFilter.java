package com.zaltenex.edu.feature.chat.filter;

import com.zaltenex.im.message.ChatMessage;
import com.zaltenex.im.user.ImUserRoles;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the room's discussion and what of it shows: everything, or with the filter on only the
 * teacher's messages and one's own. Every message is kept, so turning the filter off shows all
 * again. The discussion panel and the landscape side panel call its steps by different names.
 */
public class MessageFilter {
    private final long selfUid;
    private final List<ChatMessage> messages = new ArrayList<>();
    private boolean onlyTeacher;

    public MessageFilter(long selfUid) {
        this.selfUid = selfUid;
    }

    /** Keeps a new message; true when it shows. */
    public boolean addMessage(ChatMessage message) {
        messages.add(message);
        return accepts(message);
    }

    public boolean shouldAdd(ChatMessage message) {
        return addMessage(message);
    }

    /** True when a changed message shows. */
    public boolean updateMessage(ChatMessage message) {
        return accepts(message);
    }

    public boolean shouldUpdate(ChatMessage message) {
        return updateMessage(message);
    }

    /** Keeps these messages instead of the ones before; returns those that show. */
    public List<ChatMessage> setMessages(List<ChatMessage> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        return getMessages();
    }

    public List<ChatMessage> filterList(List<ChatMessage> list) {
        return setMessages(list);
    }

    /** The kept messages that show, in order. */
    public List<ChatMessage> getMessages() {
        List<ChatMessage> shown = new ArrayList<>();
        for (ChatMessage message : messages) {
            if (accepts(message)) {
                shown.add(message);
            }
        }
        return shown;
    }

    public boolean isOnlyTeacher() {
        return onlyTeacher;
    }

    /** Turns the filter on or off; false when it already was. */
    public boolean setOnlyTeacher(boolean onlyTeacher) {
        if (this.onlyTeacher == onlyTeacher) {
            return false;
        }
        this.onlyTeacher = onlyTeacher;
        return true;
    }

    public boolean setFilterEnabled(boolean enabled) {
        return setOnlyTeacher(enabled);
    }

    private boolean accepts(ChatMessage message) {
        return !onlyTeacher || ImUserRoles.isTeacher(message.getSenderRole())
                || message.getSenderId() == selfUid;
    }
}

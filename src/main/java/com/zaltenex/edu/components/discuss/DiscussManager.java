package com.zaltenex.edu.components.discuss;

import com.zaltenex.edu.feature.chat.MessageEvent;
import com.zaltenex.edu.feature.chat.event.TopMessageEvent;
import com.zaltenex.edu.service.chat.event.ChatEvent;
import com.zaltenex.edu.service.discuss.DiscussListener;
import com.zaltenex.im.ConnectState;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.StatusEvent;
import com.zaltenex.im.message.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's discussion (the classroom's RoomChat part): its listeners, its state and the messages the user sends through the
 * room's chat connection. When the connection reports, the panels hear it (MessageEvent, ChatEvent);
 * the room's new messages go to the listeners as a list.
 */
public class DiscussManager {
    private final List<DiscussListener> listeners = new ArrayList<>();
    private final MessageService messageService;
    private TopMessageEvent loadState =
            new TopMessageEvent(ConnectState.LOADING, false, false, false, false);

    public DiscussManager(MessageService messageService) {
        this.messageService = messageService;
        if (messageService != null) {
            messageService.addListener(new MessageService.Listener() {
                @Override
                public void onConnected(StatusEvent roomChatSetting) {
                    loadState = new TopMessageEvent(ConnectState.SUCCESS, true, true, false, false);
                    MessageEvent event = new MessageEvent();
                    event.loadState = loadState;
                    de.greenrobot.event.EventBus.getDefault().post(event);
                    de.greenrobot.event.EventBus.getDefault().post(new ChatEvent(roomChatSetting, loadState));
                }

                @Override
                public void onMessages(List<ChatMessage> messages) {
                    for (DiscussListener listener : new ArrayList<>(listeners)) {
                        listener.onMessageList(messages);
                    }
                }
            });
        }
    }

    public void addListener(DiscussListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscussListener listener) {
        listeners.remove(listener);
    }

    /** The room chat's state, or null while not connected. */
    public StatusEvent getStatus() {
        return messageService == null ? null : messageService.getRoomChatSetting();
    }

    /** The chat connection's state; loading until the room's chat reports. */
    public TopMessageEvent getLoadState() {
        return loadState;
    }

    /** The time in ms that messages sent now are stamped with. */
    public long getTime() {
        return System.currentTimeMillis();
    }

    /** Sends a discussion message, or the text naming a sticker; false when it cannot go. */
    public boolean sendDiscuss(String content, boolean sticker) {
        return messageService != null && messageService.sendText(content, sticker);
    }
}

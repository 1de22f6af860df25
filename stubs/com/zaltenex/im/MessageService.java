// Stand-in for the live class engine's chat API (com.zaltenex.im, a native engine that no registry
// serves): the room's chat connection. Like the engine, it connects once the class is joined and
// tells its listeners; a text sent then goes to the room, which hands it back to the listeners as
// a new message of the sender. No other member is in this room, so nothing else arrives.
package com.zaltenex.im;

import com.zaltenex.im.content.ContentType;
import com.zaltenex.im.content.TextContent;
import com.zaltenex.im.message.ChatMessage;
import com.zaltenex.im.user.UserInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageService {

    /** What the room's chat tells the classroom. */
    public interface Listener {
        void onConnected(StatusEvent roomChatSetting);

        void onMessages(List<ChatMessage> messages);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private StatusEvent roomChatSetting;
    private UserInfo self;
    private long lastId;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Joins the room's chat as this user: nobody is banned and the discussion is open. */
    public void login(long uid, String name, String avatarUrl) {
        self = new UserInfo(uid, name, avatarUrl, 0);
        roomChatSetting = new StatusEvent(false, false, false);
        for (Listener listener : listeners) {
            listener.onConnected(roomChatSetting);
        }
    }

    /** Leaves the room's chat: nothing more is sent until the next login. */
    public void logout() {
        roomChatSetting = null;
    }

    /** The room chat's setting from the server; null while not connected. */
    public StatusEvent getRoomChatSetting() {
        return roomChatSetting;
    }

    /** Sends a text (or the text naming a sticker) to the room; false while not connected. */
    public boolean sendText(String text, boolean sticker) {
        if (roomChatSetting == null) {
            return false;
        }
        ChatMessage message = new ChatMessage();
        message.setId(++lastId);
        message.setClientId(lastId);
        message.setTime(System.currentTimeMillis());
        message.setSenderInfo(self);
        message.setContent(new TextContent(sticker ? ContentType.Sticker : ContentType.TEXT, text));
        for (Listener listener : listeners) {
            listener.onMessages(Collections.singletonList(message));
        }
        return true;
    }
}

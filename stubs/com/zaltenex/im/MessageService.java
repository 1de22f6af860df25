// Stand-in for the live class engine's chat API (com.zaltenex.im, a native engine that no registry
// serves): the room's chat connection. It joins nothing, so there is no room chat setting and no
// message goes out.
package com.zaltenex.im;

public class MessageService {

    /** The room chat's setting from the server; null while not connected. */
    public StatusEvent getRoomChatSetting() {
        return null;
    }

    /** Sends a text to the room; false while not connected. */
    public boolean sendText(String text, boolean toTeacher) {
        return false;
    }
}

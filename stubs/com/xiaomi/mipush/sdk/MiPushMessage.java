// Stand-in for the Xiaomi push SDK's message (shrunk getters as the app calls them).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only id, content, description and extras; the SDK's message also has title, topic, alias.
 */
public class MiPushMessage implements Serializable {

    private String messageId;
    private String content;
    private String description;
    private final Map<String, String> extra = new HashMap<>();

    public MiPushMessage(String messageId, String content, String description) {
        this.messageId = messageId;
        this.content = content;
        this.description = description;
    }

    /** getMessageId */
    public String d() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    /** getDescription */
    public String i() {
        return description;
    }

    /** getExtra */
    public Map<String, String> c() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", content=" + content + ", extra=" + extra + "}";
    }
}

/*
 * Event carrying a room id, a user id, a title and a content string; all four are fixed at
 * construction and only read back through getters, with no setters.
 */
package com.zaltenex.edu.interactive.event;

import com.zaltenex.edu.core.event.BaseEvent;

public class InteractiveAnswerEvent extends BaseEvent {
    private long roomId;
    private long userId;
    private String title;
    private String content;

    public InteractiveAnswerEvent(long roomId, long userId, String title, String content) {
        this.roomId = roomId;
        this.userId = userId;
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }
}

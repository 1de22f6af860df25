package com.zaltenex.edu.feature.notice.event;

/**
 * The room's notice changed; an empty notice means there is none.
 */
public class NoticeEvent {
    private final String notice;

    public NoticeEvent(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }
}

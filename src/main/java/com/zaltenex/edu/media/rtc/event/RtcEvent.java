package com.zaltenex.edu.media.rtc.event;

/**
 * Something the RTC engine reports to the classroom: a code (5 connection lost, 7 engine error)
 * and the message to show.
 */
public class RtcEvent {
    public final int code;
    public final String message;

    public RtcEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

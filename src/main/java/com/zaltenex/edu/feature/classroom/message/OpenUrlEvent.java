package com.zaltenex.edu.feature.classroom.message;

/**
 * A link tapped in the classroom (an app page or the course shop) and the seat it was tapped in:
 * 1 the shopping bag, 2 the flash sale, else the marquee.
 */
public class OpenUrlEvent {
    public final String url;
    public final int seatType;

    public OpenUrlEvent(String url, int seatType) {
        this.url = url;
        this.seatType = seatType;
    }
}

/*
 * Immutable Serializable pair of a playback position and a duration, both set once in the
 * constructor, which takes position first and duration second.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class VideoRecord implements Serializable {
    private long duration;
    private long position;

    public VideoRecord(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public long getPosition() {
        return position;
    }
}

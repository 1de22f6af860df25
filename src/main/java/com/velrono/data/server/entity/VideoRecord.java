package com.velrono.data.server.entity;

import java.io.Serializable;

public class VideoRecord implements Serializable {
    private long duration;
    private String position;

    public long getDuration() {
        return duration;
    }

    public String getPosition() {
        return position;
    }
}

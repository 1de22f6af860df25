/*
 * A titled record of two longs, all_time and week_time, made serializable so it can be passed
 * whole.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class VideoLog implements Serializable {
    public String title;
    public long all_time;
    public long week_time;
}

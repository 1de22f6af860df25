/*
 * Serializable video play log: ids, lengths, positions, speed, type and status, all in public
 * fields. writeJson turns the object into a JSON string with Gson.
 */
package com.velrono.data.server.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class VideoDPLog implements Serializable {
    public int lessonId;
    public int course_id;
    public int product_id;
    public int play_length;
    public int length;
    public long position;
    public int type;
    public float speed;
    public int video_src;
    public int tutorType;
    public long startTime;
    public int status;
    public int goods_id;
    public long startPosition;
    public int groupId;
    public String classes;
    public int logBusinessType;
    public int resourceId;

    public String writeJson() {
        // Builds a new Gson on each call, and the JSON keys are the field names as written, such
        // as course_id.
        return new Gson().toJson(this);
    }
}

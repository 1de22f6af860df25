package com.velrono.data.server.entity;

import java.io.Serializable;

public class StageMoKao implements Serializable {
    public int is_unlock;
    public int paper_id;
    public int id;
    public String name;
    public int type;
    public long end_time;
    public long start_time;
    public long topid;
    public long sid;
    public int lastLessonId;
    public String pro_id;
    public int is_finished;
}

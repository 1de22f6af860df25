package com.velrono.data.server.entity;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String list;

    public static class ListBean implements Serializable {
        public long sid;
        public long topid;
        public long lessonId;
        public long start_time;
        public long end_time;
        public String course_name;
        public long clsId;
        public long liveProductId;
    }
}

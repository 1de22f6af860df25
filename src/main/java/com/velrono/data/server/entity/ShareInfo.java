/*
 * Serializable list of ListBean entries. Each entry has a course name, start and end times and
 * five ids: sid, topid, lessonId, clsId and liveProductId.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class ShareInfo implements Serializable {
    public List<ListBean> list;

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

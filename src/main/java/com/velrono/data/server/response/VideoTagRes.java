/*
 * Server reply carrying one VideoTag, made of a list of TipInfo entries and a VideoSize. Every
 * field in the nested types is public and mutable, and none is checked.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class VideoTagRes extends BaseRes {
    public VideoTag data;

    public static class TipInfo implements Serializable {
        public int ts;
        public int isShow;
        public int te;
        /**
         * Boxed Integer, unlike the int fields beside it, so it stays null when not set instead of
         * reading as 0.
         */
        public Integer id;
        public String x;
        public String y;
        public String data;
    }

    public static class VideoSize implements Serializable {
        public String w;
        public String h;
    }

    public static class VideoTag implements Serializable {
        public List<TipInfo> tips;
        public VideoSize video;
    }
}

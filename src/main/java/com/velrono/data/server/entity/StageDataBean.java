/*
 * Serializable containers for a stage's content. StageTypeData groups a type, e-books, e-papers,
 * lives, StageMoKao and StageSercetResource entries and a video id, and ProAuthInfo holds an end
 * time as text.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class StageDataBean implements Serializable {
    public static class ProAuthInfo implements Serializable {
        public String end_time;
    }

    public static class StageTypeData implements Serializable {
        public int type;
        public List<StageEBook> ebooks;
        public ProAuthInfo pro_info;
        public List<StageEPaper> epaper;
        public List<StageLive> live;
        public List<StageMoKao> mokao;
        public List<StageSercetResource> secret_resource;
        public int video_id;
    }
}

/*
 * Public fields with no accessors; callers fill uid, type, reportTime and platform directly. attrs
 * stays null until it is assigned.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

/**
 * Body of the learning-action report (StudyReportApi.reportStudyState).
 */
public class CSProStudyStateRequestEntity implements Serializable {
    public long uid;
    public String type;
    public long reportTime;
    public String platform;
    public Attrs attrs;

    public static class Attrs implements Serializable {
        public int goodsId;
        public long productId;
        public int teacherId;
        public int videoPosition;
        public int watchType;
        public int resourceType;
        public long resourceId;
        public String actionType;
        /**
         * Speeds are strings, so a speed change is recorded as the text of the old value and the
         * new one.
         */
        public String oldSpeed;
        public String newSpeed;
    }
}

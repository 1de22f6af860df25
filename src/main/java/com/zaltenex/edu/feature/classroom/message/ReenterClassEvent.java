package com.zaltenex.edu.feature.classroom.message;

/**
 * Asks the classroom to leave this class and enter the one with these ids.
 */
public class ReenterClassEvent {
    private final long sid;
    private final long subSid;
    private final long lessonId;

    public ReenterClassEvent(long sid, long subSid, long lessonId) {
        this.sid = sid;
        this.subSid = subSid;
        this.lessonId = lessonId;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public long getLessonId() {
        return lessonId;
    }
}

package com.zaltenex.edu.module.teacher.event;

/**
 * Posted once the room's lesson is known: the uid of its teacher (0 when unknown).
 */
public class TeacherOnlineEvent {
    private final long teacherUid;

    public TeacherOnlineEvent(long teacherUid) {
        this.teacherUid = teacherUid;
    }

    public long getTeacherUid() {
        return teacherUid;
    }
}

package com.zaltenex.edu.service.course;

/**
 * The signed-in user's place in the live class: the user's id in the room, the preset id its own
 * camera stream gets, the teacher's id, whether that stream is on and whether the user teaches.
 */
public class CourseService {
    private final long uid;
    private long presetUid;
    private long teacherUid;
    private boolean streamOn;
    private boolean teacher;

    public CourseService(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return uid;
    }

    public long getPresetUid() {
        return presetUid;
    }

    public long getTeacherUid() {
        return teacherUid;
    }

    public boolean isStreamOn() {
        return streamOn;
    }

    public boolean isTeacher() {
        return teacher;
    }
}

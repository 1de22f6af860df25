package com.zaltenex.edu.service.course;

import com.zaltenex.edu.course.manager.CourseListener;

import java.util.concurrent.CopyOnWriteArraySet;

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
    private String courseName = "";
    private int onlineCount;
    private final CopyOnWriteArraySet<CourseListener> listeners = new CopyOnWriteArraySet<>();

    public CourseService(long uid) {
        this.uid = uid;
    }

    public void addListener(CourseListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CourseListener listener) {
        listeners.remove(listener);
    }

    /** The lesson's name; empty until the room names it. */
    public String getCourseName() {
        return courseName;
    }

    /** Names the lesson and tells the listeners. */
    public void setCourseName(String courseName) {
        this.courseName = courseName == null ? "" : courseName;
        for (CourseListener listener : listeners) {
            listener.onCourseChanged(true, 0);
        }
    }

    /** How many users are in the room. */
    public int getOnlineCount() {
        return onlineCount;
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

package com.zaltenex.edu.app.course;

/**
 * The class's next lesson as the lesson server returns it: its teacher, start time in
 * milliseconds, remark and status (0 means not started).
 */
public class CourseData {
    public long teacherUid;
    public long startTime;
    public String remark;
    public int status;
}

/*
 * Serializable holder pairing a course, lesson study info and a database lesson for one download
 * entry. Each field is set and read on its own through plain accessors, with no checks and null
 * until set.
 */
package com.zaltenex.newclass.download.contract;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;

import java.io.Serializable;

/**
 * Java serialization succeeds only when the Course, LessonDownloadItem and DBLesson values held
 * are serializable too.
 */
public class DownloadItem implements Serializable {
    private Course course;
    private LessonDownloadItem studyInfo;

    private DBLesson lesson;

    public void setLesson(DBLesson lesson) {
        this.lesson = lesson;
    }

    public DBLesson getLesson() {
        return lesson;
    }

    public LessonDownloadItem getStudyInfo() {
        return studyInfo;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setStudyInfo(LessonDownloadItem studyInfo) {
        this.studyInfo = studyInfo;
    }
}

/*
 * Reply of the blocking /mobile/getCourseLessons call. It has three lists of LessonListModel and
 * two LessonListHeaderCourseInfo fields, and any field the reply does not fill stays null.
 */
package com.velrono.data.models;

import com.velrono.data.server.entity.LastLearnLesson;
import com.velrono.data.server.entity.LessonListHeaderCourseInfo;
import java.io.Serializable;
import java.util.List;

public class LessonListResult implements Serializable {
    public List<LessonListModel> lessons;
    public LastLearnLesson.LastLesson lastLesson;
    public List<LessonListModel> lessonListModels;
    public LessonListHeaderCourseInfo headerCourseInfo;
    public LessonListHeaderCourseInfo course;
    public List<LessonListModel> models;
}

/*
 * Reply of /mobile/getCourseLessonList: lesson groups and a course id.
 */
package com.velrono.data.models;

import java.io.Serializable;
import java.util.List;

public class CourseLessonListModel implements Serializable {
    public List<LessonListModel> lessonListModels;
    public int courseId;
}

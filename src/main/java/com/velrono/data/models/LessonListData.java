/*
 * Reply of /mobile/getCourseLessonData: the last learned lesson, the course header info and two
 * lists of lesson groups. Any field the reply does not fill stays null.
 */
package com.velrono.data.models;

import com.velrono.data.server.entity.LastLearnLesson;
import com.velrono.data.server.entity.LessonListHeaderCourseInfo;
import java.io.Serializable;
import java.util.List;

public class LessonListData implements Serializable {
    public LastLearnLesson.LastLesson lastLesson;
    public List<LessonListModel> lessonModels;
    public LessonListHeaderCourseInfo courseInfo;
    public List<LessonListModel> models;
}

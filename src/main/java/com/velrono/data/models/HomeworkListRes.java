/*
 * Lesson groups returned by the /mobile/getCourseHomeworkList request.
 */
package com.velrono.data.models;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class HomeworkListRes extends BaseRes {
    public List<LessonListModel> lessonList;
}

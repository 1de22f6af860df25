/*
 * Linear search returning the first DBScheduleLesson whose lessonId equals the given id, or null
 * when none matches; the list must not be null.
 */
package com.zaltenex.newclass.studycenter.courseschedule.delegate;

import com.velrono.data.db.entity.DBScheduleLesson;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ScheduleLessonUtil {

    public static DBScheduleLesson findScheduleLesson(int lessonId, @NotNull List<DBScheduleLesson> lessonList) {
        for (DBScheduleLesson scheduleLesson : lessonList) {
            if (scheduleLesson.getLessonId() == lessonId) {
                return scheduleLesson;
            }
        }
        return null;
    }
}

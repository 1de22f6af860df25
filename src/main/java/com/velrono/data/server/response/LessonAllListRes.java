/*
 * Reply carrying a course's lesson listing, with checks for whether the new lesson list or the old
 * lesson list has entries.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.LastLearnLesson;
import com.velrono.data.server.entity.LessonListHeaderCourseInfo;
import java.util.List;

public class LessonAllListRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The short-circuit checks make a null data or a null list return false instead of throwing a
     * NullPointerException; an empty list also returns false.
     */
    public boolean hasNewLesson() {
        return data != null && data.newLessons != null && !data.newLessons.isEmpty();
    }

    /**
     * Mirrors hasNewLesson, but tests oldLessons.
     */
    public boolean hasOldLesson() {
        return data != null && data.oldLessons != null && !data.oldLessons.isEmpty();
    }

    /** The course header, the last lesson learnt, and the lessons split into new and old. */
    public static class Data {
        public LastLearnLesson lastLearnLesson;
        public LessonListHeaderCourseInfo course;
        public List<DBLesson> newLessons;
        public List<DBLesson> oldLessons;
    }
}

/*
 * A group of course lessons that keeps one list under two fields.
 */
package com.velrono.data.models;

import java.io.Serializable;
import java.util.List;

public class RecordDetailListModel implements Serializable {
    private int groupId;
    private List<CourseLesson> records;
    private List<CourseLesson> courseLessons;
    private int type;

    public RecordDetailListModel(int arg0, List<CourseLesson> arg1) {
        type = arg0;
        // records and courseLessons hold the same list object, so a change seen through one getter
        // shows through the other. getLessons also returns records.
        records = arg1;
        courseLessons = arg1;
    }

    public RecordDetailListModel() {
    }

    /**
     * Nothing here sets groupId, so it stays 0 unless parsing fills it.
     */
    public int getGroupId() {
        return groupId;
    }

    public List<CourseLesson> getRecords() {
        return records;
    }

    public List<CourseLesson> getLessons() {
        return records;
    }

    public List<CourseLesson> getCourseLessons() {
        return courseLessons;
    }

    public int getType() {
        return type;
    }
}

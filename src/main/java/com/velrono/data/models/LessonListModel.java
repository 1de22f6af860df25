/*
 * A lesson group read from JSON, where the lessons may arrive under either lessons or lessonList,
 * or built in code with the two-argument constructor.
 */
package com.velrono.data.models;

import com.google.gson.annotations.SerializedName;
import com.velrono.data.db.entity.DBLesson;
import java.io.Serializable;
import java.util.List;

public class LessonListModel implements Serializable {
    /** one list, read as getLessons() and getLessonList() */
    @SerializedName(value = "lessons", alternate = {"lessonList"})
    private List<DBLesson> lessons;
    private int lessonType;
    private int lessonCount;
    private int groupId;
    private int type;
    private String course;

    /** one group of lessons of a lesson type */
    public LessonListModel(int arg0, List<DBLesson> arg1) {
        // lessonType and type start out equal, and setType later changes only type.
        lessonType = arg0;
        type = arg0;
        lessons = arg1;
        // The count is taken only once, here, and a null list counts as 0. setLessons does not
        // update it, so after that call the count can differ from the list size.
        lessonCount = arg1 == null ? 0 : arg1.size();
    }

    public LessonListModel() {
    }

    public List<DBLesson> getLessons() {
        return lessons;
    }

    public int getLessonType() {
        return lessonType;
    }

    public List<DBLesson> getLessonList() {
        return lessons;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    /**
     * Nothing in this class writes groupId or course, so they hold whatever parsing put there or
     * their defaults.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setLessons(List<DBLesson> lessons) {
        this.lessons = lessons;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getCourse() {
        return course;
    }
}

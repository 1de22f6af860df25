/*
 * Groups one stage with its lessons, a second lesson list, the last-played lesson ids and
 * selection state. It only stores values: nothing here keeps the two lists related or ties
 * selectedIndex and selectedCount to them, so callers must keep these consistent.
 */
package com.zaltenex.newclass.studycenter.courseschedule.entity;

import com.velrono.data.db.entity.DBCourseScheduleStage;
import com.velrono.data.db.entity.DBScheduleLesson;

import java.util.ArrayList;
import java.util.List;

public class StageLessonGroup {
    private DBCourseScheduleStage stage;

    /**
     * -1 until setSelectedIndex is called; -1 is not a valid list index.
     */
    private int selectedIndex = -1;

    /**
     * Also -1 until it is set, which keeps it distinct from a real count of 0.
     */
    private int selectedCount = -1;

    /**
     * Starts empty and stays non-null unless setLessons passes null; setLessons replaces the list
     * rather than copying into it.
     */
    private List<DBScheduleLesson> lessons = new ArrayList<>();

    private boolean selected = false;

    /** The hq lesson id and relation id of the lesson last played in this stage, 0 when none. */
    private int lastLessonId;
    private int lastRelationId;

    /** The stage's lessons that carry a lesson work. */
    private List<DBScheduleLesson> homeworkList = new ArrayList<>();

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public DBCourseScheduleStage getStage() {
        return stage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setStage(DBCourseScheduleStage stage) {
        this.stage = stage;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public List<DBScheduleLesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<DBScheduleLesson> lessons) {
        this.lessons = lessons;
    }

    public int getLastLessonId() {
        return lastLessonId;
    }

    public void setLastLessonId(int lastLessonId) {
        this.lastLessonId = lastLessonId;
    }

    public int getLastRelationId() {
        return lastRelationId;
    }

    public void setLastRelationId(int lastRelationId) {
        this.lastRelationId = lastRelationId;
    }

    public List<DBScheduleLesson> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<DBScheduleLesson> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.zaltenex.newclass.studycenter.courseschedule.entity;

import com.velrono.data.db.entity.DBCourseScheduleStage;
import com.velrono.data.db.entity.DBScheduleLesson;

import java.util.ArrayList;
import java.util.List;

public class StageLessonGroup {
    private DBCourseScheduleStage stage;

    /**
     * selectedIndex and selectedCount both start at -1, not 0. A check for "never set" must
     * compare against -1.
     */
    private int selectedIndex = -1;

    private int selectedCount = -1;

    /**
     * Starts empty, but setLessons can replace it with null.
     */
    private List<DBScheduleLesson> lessons = new ArrayList<>();

    private boolean selected = false;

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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

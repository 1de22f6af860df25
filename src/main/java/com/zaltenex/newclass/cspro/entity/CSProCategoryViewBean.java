package com.zaltenex.newclass.cspro.entity;

/**
 * One category row of the study schedule: its id, name, daily study hours and whether a divider
 * is drawn under it.
 */
public class CSProCategoryViewBean {
    private final int id;
    private final String name;
    private final float studyHours;
    private final boolean showLine;

    public CSProCategoryViewBean(int id, String name, float studyHours, boolean showLine) {
        this.id = id;
        this.name = name;
        this.studyHours = studyHours;
        this.showLine = showLine;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getStudyHours() {
        return studyHours;
    }

    public boolean isShowLine() {
        return showLine;
    }
}

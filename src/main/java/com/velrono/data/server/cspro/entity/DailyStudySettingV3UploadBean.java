/*
 * Holds one daily study setting to be sent: category, effect type, day, daily length, a type, a
 * reset value and two calendar fields. Four TYPE_ constants with values 1 to 4 are declared
 * alongside. Every private field except isReset has a getter and a setter; isReset has only a
 * setter.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class DailyStudySettingV3UploadBean implements Serializable {
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_DELAY = 2;
    public static final int TYPE_TEACHER_DAY = 3;
    public static final int TYPE_TEACHER_WEEK = 4;
    private int categoryId;
    private int effectType;
    private String day;
    private float dailyStudyLength;
    private int type;
    private int isReset;
    /**
     * These two are public and have no accessors. isCalendar starts false and calendarTime null
     * until they are assigned.
     */
    public boolean isCalendar;
    public String calendarTime;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public float getDailyStudyLength() {
        return dailyStudyLength;
    }

    public void setDailyStudyLength(float dailyStudyLength) {
        this.dailyStudyLength = dailyStudyLength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsReset(int isReset) {
        this.isReset = isReset;
    }
}

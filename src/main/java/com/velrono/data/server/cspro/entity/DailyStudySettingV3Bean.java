package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class DailyStudySettingV3Bean implements Serializable {
    private int effectType;
    private String day;
    private int dailyStudyLength;
    private int type;

    public int getEffectType() {
        return effectType;
    }

    public String getDay() {
        return day;
    }

    public int getDailyStudyLength() {
        return dailyStudyLength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

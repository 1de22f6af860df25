package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;

public class LiveSubscriceCalendarInfo implements Serializable {
    private boolean hasHandle;
    private boolean handled;
    private String insertTitle;
    private String description;
    private long reminderTime;
    private long endTime;
    private String remind;
    private String previousMinutesval;

    public LiveSubscriceCalendarInfo(String arg0, String arg1, long arg2, long arg3, int arg4, boolean arg5) {
    }

    public LiveSubscriceCalendarInfo() {
    }

    public LiveSubscriceCalendarInfo(String arg0, String arg1, int arg2, int arg3, int arg4, boolean arg5) {
    }

    public void setHasHandle(boolean hasHandle) {
        this.hasHandle = hasHandle;
    }

    public boolean isHandled() {
        return handled;
    }

    public String getInsertTitle() {
        return insertTitle;
    }

    public String getDescription() {
        return description;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRemind() {
        return remind;
    }

    public String getPreviousMinutesval() {
        return previousMinutesval;
    }
}

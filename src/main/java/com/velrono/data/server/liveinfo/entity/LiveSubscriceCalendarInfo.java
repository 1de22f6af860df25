/*
 * Describes a calendar entry. The constructors turn a title, description, start and end time,
 * reminder lead and remind flag into the string and long fields read by getters. A separate
 * handled flag is set with setHasHandle and read with isHandled.
 */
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

    /** A calendar event titled title from startTime to endTime; with remind, an alert minutesBefore its start. */
    public LiveSubscriceCalendarInfo(String title, String description, long startTime, long endTime, int minutesBefore,
                                     boolean remind) {
        this.insertTitle = title;
        this.description = description;
        // The start time is stored as reminderTime, so getReminderTime() returns the event start,
        // not the alert time.
        this.reminderTime = startTime;
        this.endTime = endTime;
        // The flag and the minutes become strings: remind true and minutesBefore 15 give "1" and
        // "15".
        this.remind = remind ? "1" : "0";
        this.previousMinutesval = String.valueOf(minutesBefore);
    }

    public LiveSubscriceCalendarInfo() {
    }

    public LiveSubscriceCalendarInfo(String title, String description, int startTime, int endTime, int minutesBefore,
                                     boolean remind) {
        // Widens the int times to long and delegates, so both overloads fill the same fields.
        this(title, description, (long) startTime, (long) endTime, minutesBefore, remind);
    }

    public void setHasHandle(boolean hasHandle) {
        this.hasHandle = hasHandle;
    }

    public boolean isHandled() {
        return hasHandle;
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

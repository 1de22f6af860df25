package com.zaltenex.newclass.utils;

import android.content.Context;

import com.velrono.data.server.cspro.entity.NoticeSettingBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The study reminders that the remind receivers set again after each one fires: the daily school
 * remind (AlarmUtils) and the personalised plan's remind of one goods (StudyReminderUtils).
 */
public class RemindScheduler {

    public static void scheduleSchoolRemindAt(Context context, int hour, int minute) {
        AlarmUtils.setAlarm(context, hour, minute);
    }

    public static void scheduleCsproStudyRemind(Context context, NoticeSettingBean setting) {
        StudyReminderUtils.addReminder(context, setting);
    }

    /** On logout the daily remind stops; it is set again when a user turns it on. */
    public static void clearRemindForUser(Context context, long userId) {
        AlarmUtils.cancelAlarm(context);
    }

    /**
     * Reads "key:count" entries separated by ';' into a map in their order; entries that do not
     * split in two or whose count is not a number are left out. "12:3;15:0" gives {12=3, 15=0}.
     */
    public static Map<String, Integer> parseRemindCounts(String remindString) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (remindString == null) {
            return counts;
        }
        for (String entry : remindString.split(";")) {
            String[] parts = entry.split(":");
            if (parts.length != 2) {
                continue;
            }
            try {
                counts.put(parts[0].trim(), Integer.parseInt(parts[1].trim()));
            } catch (NumberFormatException e) {
                // left out
            }
        }
        return counts;
    }
}

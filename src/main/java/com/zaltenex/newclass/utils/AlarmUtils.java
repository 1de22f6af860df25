/*
 * Schedules and cancels one wake-up alarm that broadcasts the remind action to this app's own
 * package. Both methods build the same PendingIntent, so a cancel matches what a set registered.
 */
package com.zaltenex.newclass.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * The daily study reminder: an alarm at the chosen time that the remind receiver turns into a
 * notification.
 */
public class AlarmUtils {

    static final String ACTION_SCHOOL_REMIND = "com.yy.android.private.school.REMIND_NOTIFICATION";

    /**
     * Each call builds the same action, package, request code 0 and flags, so the system treats
     * them as one PendingIntent. A new setAlarm therefore replaces the earlier time instead of
     * adding a second alarm.
     */
    private static PendingIntent remindIntent(Context context) {
        Intent intent = new Intent(ACTION_SCHOOL_REMIND).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The next hour:minute from now, today or tomorrow. */
    public static void setAlarm(Context context, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // A time at or before now moves one day on. With the clock at 09:15, 08:00 goes to
        // tomorrow 08:00, while 10:00 stays today.
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DATE, 1);
        }
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), remindIntent(context));
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(remindIntent(context));
    }
}

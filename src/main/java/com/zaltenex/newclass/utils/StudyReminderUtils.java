/*
 * Schedules and cancels one wake-up alarm per goods id for study reminders. addReminder asks
 * nextRemindTime for the next matching moment and sets an RTC_WAKEUP alarm aimed at the receiver
 * class, carrying the notice time and the days as JSON; when no moment is found it cancels that
 * goods' alarm instead. intent and pending build the same broadcast for adding and removing, with
 * the goods id as the request code. Because of that, a later call for the same goods replaces or
 * cancels the earlier alarm.
 */
package com.zaltenex.newclass.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.velrono.data.server.cspro.entity.NoticeSettingBean;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Study reminders of the personalised plan: one alarm per goods, at the notice time on the
 * notice days, received by the receiver package's ShowRemindAlarmNotificationReceiver.
 */
public class StudyReminderUtils {

    static final String ACTION = "com.yy.android.private.cspro.study.REMIND_NOTIFICATION";
    /**
     * Index i holds the name for Calendar.DAY_OF_WEEK i + 1, because Calendar counts Sunday as 1.
     * The names must match the strings in the setting's frequency list exactly.
     */
    private static final List<String> WEEK = Arrays.asList("周日", "周一", "周二", "周三", "周四", "周五", "周六");

    public static void addReminder(Context context, NoticeSettingBean setting) {
        long at = nextRemindTime(setting.getTime(), setting.getFrequency(), System.currentTimeMillis());
        // A time that can't be read or an empty day list cancels any alarm already set for this
        // goods, so an old schedule doesn't keep firing.
        if (at <= 0) {
            removeReminder(context, setting.getGoodsId());
            return;
        }
        Intent intent = intent(context, setting.getGoodsId());
        intent.putExtra("intent_cspro_study_notice_time", setting.getTime());
        intent.putExtra("intent_cspro_study_notice_frequency", new Gson().toJson(setting.getFrequency()));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set is a one-shot alarm, and this method schedules no later occurrence.
        alarmManager.set(AlarmManager.RTC_WAKEUP, at, pending(context, intent));
    }

    public static void removeReminder(Context context, int goodsId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The cancel matches the pending intent by action, target class and request code, so the
        // missing time extras don't matter.
        alarmManager.cancel(pending(context, intent(context, goodsId)));
    }

    /**
     * The first moment after now at "HH:mm" on one of the days ("周一" ... "周日"); 0 when the time
     * can't be read or no day is given.
     */
    static long nextRemindTime(String time, List<?> days, long now) {
        // With no days, or no time, the result is 0, which addReminder treats as "cancel".
        if (time == null || days == null || days.isEmpty()) {
            return 0;
        }
        // An empty string splits to one empty part, and parseInt throws on it, so the result is 0.
        String[] parts = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        try {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
            // With no minute part the minute is 0, so "8" means 08:00.
            calendar.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Eight passes cover today and the seven following days. For example, suppose now is
        // Monday 09:00, the time is "08:30" and the only day is "周一". Monday 08:30 is not after
        // now, and Tuesday to Sunday don't match. Pass 7 reaches next Monday 08:30 and returns it.
        for (int i = 0; i < 8; i++) {
            String day = WEEK.get(calendar.get(Calendar.DAY_OF_WEEK) - 1);
            if (calendar.getTimeInMillis() > now && days.contains(day)) {
                return calendar.getTimeInMillis();
            }
            // Adding to DAY_OF_MONTH rolls over month and year ends and keeps the hour and minute
            // already set.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return 0;
    }

    private static Intent intent(Context context, int goodsId) {
        Intent intent = new Intent(ACTION);
        intent.setClassName(context, "com.zaltenex.newclass.receiver.ShowRemindAlarmNotificationReceiver");
        intent.putExtra("intent_goods_id", goodsId);
        return intent;
    }

    private static PendingIntent pending(Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, intent.getIntExtra("intent_goods_id", 0), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

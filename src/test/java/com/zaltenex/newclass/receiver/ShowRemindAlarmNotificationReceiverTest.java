/*
 * Calls ShowRemindAlarmNotificationReceiver directly with the remind action and checks two
 * effects: the notification posted to the shadow NotificationManager and the next alarm held by
 * the shadow AlarmManager. What the receiver reads is written to PrefStore just before each call:
 * the task counts, the category infos and the remind time.
 */
package com.zaltenex.newclass.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zaltenex.newclass.storage.PrefStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ShowRemindAlarmNotificationReceiverTest {

    @Test
    public void dailyRemindPostsTheTasksAndSetsTheNextRemindAtTheChosenTime() {
        Context context = RuntimeEnvironment.getApplication();
        // Categories 12 and 15 both have counts, but only 12 has an entry in the category infos
        // stored on the next line.
        PrefStore.getInstance().setTotalTaskCountString("12:3;15:1");
        PrefStore.getInstance().setCsCategoryInfos("[{\"secondCategory\":12,\"classes\":\"a\"}]");
        // This 21:30 is compared below with the hour and minute of the alarm's trigger time.
        PrefStore.getInstance().setPrivateSchoolRemindTime(21, 30);

        new ShowRemindAlarmNotificationReceiver().onReceive(context,
                new Intent("com.yy.android.private.school.REMIND_NOTIFICATION"));

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both counted categories together yield a single notification, whose tap intent carries
        // the school-remind action.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification remind = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("com.yy.android.private.SCHOOL_REMIND",
                shadowOf(remind.contentIntent).getSavedIntent().getAction());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Calendar.getInstance uses the default time zone, so the trigger millis are read back as
        // a local hour and minute. The alarm's day is not checked.
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertEquals(21, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, next.get(Calendar.MINUTE));
    }

    @Test
    public void dailyRemindWithNoStoredCategoriesStillSetsTheNextRemind() {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore.getInstance().setTotalTaskCountString("12:3");
        // An empty JSON array leaves no category to match. The test only requires that the next
        // remind is still scheduled, not that a notification is posted.
        PrefStore.getInstance().setCsCategoryInfos("[]");

        new ShowRemindAlarmNotificationReceiver().onReceive(context,
                new Intent("com.yy.android.private.school.REMIND_NOTIFICATION"));

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}

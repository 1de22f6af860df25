/*
 * Builds and posts one high-importance notification with the app name as its title and the given
 * text. Tapping it broadcasts the given action inside this app, carrying remindInfo.
 */
package com.zaltenex.newclass.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zaltenex.newclass.R;

import java.io.Serializable;

/**
 * Posts a study remind. Tapping it sends the given action to SchoolRemindAlarmReceiver with the
 * remind's data under "extra_private_infos" (the categories of the daily remind, or the plan's
 * NoticeSettingBean, which CSProHomeActivity reads).
 */
public class RemindNotifier {

    static final String CHANNEL_ID = "push_download_channel";

    public static void showRemindNotification(Context context, String text, Serializable remindInfo,
                                              String action) {
        NotificationManager manager = NotificationUtils.getNotificationManager(context);
        // From Android O a notification needs a channel. The channel is created only when it is
        // missing, so later calls reuse it with the settings it was first made with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra("extra_private_infos", remindInfo);
        // The action's hash code serves as both the notification id and the PendingIntent request
        // code. A second remind with the same action therefore replaces the shown notification
        // and, through FLAG_UPDATE_CURRENT, its extras, while reminds with other actions show side
        // by side.
        int id = action.hashCode();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(R.drawable.share_ic_launcher)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}

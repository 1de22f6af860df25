/*
 * Handles the kick-out broadcast by parsing the "kick_out_msg" extra as JSON into MsgInfo. If an
 * activity is tracked on top, it shows a MsgInfoDialogWrapper over it; otherwise it posts an
 * ongoing notification with the message text. In both cases it then cancels CheckKickoffWorker.
 * Logout runs only from the dialog's confirm and cancel callbacks, so the notification path does
 * not log out here. logout resets the mobile-network switch, ends the session, posts ON_LOGOT on
 * EventBus and clears the user's reminders.
 */
package com.zaltenex.newclass.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.utils.ActivityTracker;
import com.zaltenex.newclass.utils.RemindScheduler;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.workers.CheckKickoffWorker;
import com.halzhang.android.download.c;
import com.lorlanex.android.account.entity.MsgInfo;
import com.lorlanex.android.account.ui.widget.MsgInfoDialogWrapper;
import com.lorlanex.android.service.RouterNavigator;
import com.yy.android.educommon.log.Logger;

import com.google.gson.Gson;

/**
 * Description :收到被踢下线的广播
 */
public class KickOutReceiver extends BroadcastReceiver {

    /**
     * A fixed id means a later kick-out notification replaces an earlier one instead of adding a
     * second.
     */
    private static final int NOTIFICATION_ID = 99;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("zaltenex.intent.action_KICK_OUT".equals(intent.getAction())) {
            String KickOutMsgJson = intent.getStringExtra("kick_out_msg");
            MsgInfo msgInfo = null;
            // Malformed JSON is logged and leaves msgInfo null, and Gson returns null for a
            // missing extra, so both cases return below without showing anything or cancelling the
            // worker.
            try {
                msgInfo = new Gson().fromJson(KickOutMsgJson, MsgInfo.class);
            } catch (Exception ex) {
                Logger.error(this, "analyzeKickDialog: ", ex);
            }
            if (msgInfo == null) {
                return;
            }
            // With no tracked activity there is no window to host the dialog, so the notification
            // is used instead.
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity != null) {
                showKickDialog(activity, msgInfo);
            } else {
                showKickNotification(context, msgInfo.msg);
            }
            CheckKickoffWorker.cancel(context);
        }
    }

    private void showKickDialog(Activity activity, MsgInfo msgInfo) {
        if(activity != null) {
            MsgInfoDialogWrapper dialog = new MsgInfoDialogWrapper(activity);
            dialog.setMsgInfo(msgInfo);
            // Both buttons log out first; only a confirm with a non-empty pageUrl opens
            // BrowseActivity, and every other outcome goes to HomeActivity and then the phone
            // login screen.
            dialog.setActionListener(new MsgInfoDialogWrapper.ActionListener() {
                @Override
                public void onConfirm(String pageUrl) {
                    logout(activity.getApplicationContext());
                    if (!TextUtils.isEmpty(pageUrl)) {
                        BrowseActivity.start(activity.getApplicationContext(), pageUrl);
                    } else {
                        // The intent is built from the application context and carries
                        // FLAG_ACTIVITY_NEW_TASK.
                        Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        // Called after HomeActivity is started, so the login screen is opened
                        // after the home screen.
                        RouterNavigator.openPhoneLoginClear(activity.getApplicationContext());
                    }
                }

                @Override
                public void onCancel() {
                    logout(activity.getApplicationContext());
                    Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    RouterNavigator.openPhoneLoginClear(activity.getApplicationContext());
                }
            });
            dialog.show();
        }
    }

    private void logout(Context context) {
        // Resets the switch that ConnectionChangeReceiver reads, so later non-WiFi connections
        // take its switch-off path.
        FlowModeSettings.getInstance().setAllowMobileNetPlay(false);
        SessionHelper.logout(context);
        EventData event = EventData.create(EventType.ON_LOGOT);
        de.greenrobot.event.EventBus.getDefault().post(event);
        //  退出登录，需要将当前用户的提醒全部取消掉
        RemindScheduler.clearRemindForUser(context, SessionHelper.getUserId());
        c.a(context).n();
        o.v.a.a.b.e.a(context);
    }

    /**
     * 无任何界面，弹出提示
     */
    private void showKickNotification(Context context, String msg) {
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 and no flags, pointing at this package's launch activity, so tapping the
        // notification opens the app from its entry point.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
                0);
        // The notification is ongoing and not auto-cancelled, so tapping it does not clear it. It
        // also has maximum priority and a full-screen intent.
        Notification notification = new NotificationCompat.Builder(context, "push_download_channel")
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .setAutoCancel(false)   //点击后不自动清除
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())    //设置时间，用于排序
                .setSmallIcon(R.drawable.share_ic_launcher)
                .build();
        mgr.notify(NOTIFICATION_ID, notification);
    }

}

/*
 * Receives push events, turns them into notifications, and handles taps on them. handleArrived
 * parses the payload with Gson, drops ids already seen in a small stored history, reports arrival,
 * and records an analytics event. For event types 0 and 1 that have not expired, it also posts a
 * notification. Tapping that notification sends a broadcast to EduPushReceiver, which, like
 * handleClicked, ends in openClickedMessage. That method opens HomeActivity, logs the click with
 * the sf fields, then redirects to the url or to the launcher activity. onRegisterSuccess sets the
 * accepted time window and reports the registration id when logged in.
 */
package com.zaltenex.newclass.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.utils.AppRedirector;
import com.zaltenex.newclass.utils.NotificationUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.push.IPushClient;
import com.lorlanex.android.push.PushCallback;
import com.lorlanex.android.push.PushManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yy.android.educommon.log.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler implements PushCallback {

    /**
     * Set on the notification intent here and checked by EduPushReceiver, so both sides depend on
     * this same string.
     */
    public static final String ACTION_NOTIFICATION_CLICKED = "com.lorlanex.android.push.ACTION_NOTIFICATION_CLICKED";

    // ------------- START 透传消息 ----------------

    /**
     * 收到透传消息
     */
    @Override
    public void onMessageArrived(Context context, String messageId, String message, String reserved) {
        handleArrived(context, message, messageId);
    }

    /**
     * 收到通知消息
     */
    @Override
    public void onNotificationArrived(Context context, String messageId, String message, String reserved, boolean fromPush) {
        // Notification messages take the same path as pass-through messages.
        handleArrived(context, message, messageId);
    }

    /**
     * Static, so it runs without a handler instance. messageId is the push service's id, while
     * msgId is the id inside the payload.
     */
    public static void handleArrived(Context context, String message, String messageId) {
        Logger.info("PushMessageHandler", "onMessageArrived: " + messageId);

        Gson gsonHelper = new Gson();
        Type pushDataType = new TypeToken<PushData<PushMessageData>>(){}.getType();
        PushData<PushMessageData> pushData = gsonHelper.fromJson(message, pushDataType);

        // 同一条消息判断, id 存在直接返回
        String msgId = String.valueOf(pushData.getMsgId());
        // The dedup key is the payload msgId. Example: with five ids stored, a sixth new id clears
        // the set and leaves only itself, so an id seen before the clear is accepted again.
        // Duplicates return before the arrival receipt, tracking and notification.
        Set<String> historyIds = PrefStore.getInstance().getPushMsgIds();
        if (historyIds.contains(msgId)) {
            return;
        } else {
            // 最多缓存5条
            if (historyIds.size() >= 5) {
                historyIds.clear();
            }
            historyIds.add(msgId);
            PrefStore.getInstance().setPushMsgIds(historyIds);
        }

        // 上报推送服务消息送达
        PushAckHelper.reportArrived(context, msgId, messageId);

        int evType = pushData.getEvType();
        PushMessageData pmd = pushData.getData();
        String at = null;
        PushMessageSfData sfData = null;
        // ext is optional; without it, sfData and the plan id stay null and the notification
        // carries no sf data.
        if (!TextUtils.isEmpty(pmd.ext)) {
            PushMessageExt pme = gsonHelper.fromJson(pmd.ext, PushMessageExt.class);
            // sfdata is a JSON string inside the ext JSON, so it needs a second parse.
            sfData = gsonHelper.fromJson(pme.getSfData(), PushMessageSfData.class);
            if (sfData != null) {
                at = sfData.getSfPlanId();
            }
        }

        // Tracked for every new message, before the event type and expiry checks.
        trackReceived(pushData.getMsgId(), at, pmd.title);

        // Other event types are acknowledged and tracked but show nothing.
        switch (evType) {
            case 0:
            case 1:
                // An expTime of 0 means no expiry; any other value must be positive and later than
                // now in milliseconds. Example: 0 is shown, -5 is skipped, and a time already
                // passed is skipped.
                if (pmd.expTime != 0 && (pmd.expTime <= 0 || pmd.expTime <= System.currentTimeMillis()) ) {
                    Logger.warn("PushMessageHandler", "push message is expired or expTime is invalid");
                    break;
                }

                showNotification(context, pmd, messageId, msgId, sfData);
        }
    }

    /**
     * 透传点击回调
     */
    @Override
    public void onMessageClicked(Context context, String messageId, String message, String reserved) {
        handleClicked(context, message);
    }

    /**
     * Unlike handleArrived, there is no duplicate check, and the receipt is sent with a null push
     * id.
     */
    public static void handleClicked(Context context, String message) {
        Gson gsonHelper = new Gson();
        Type pushDataType = new TypeToken<PushData<PushMessageData>>(){}.getType();
        PushData<PushMessageData> pushData = gsonHelper.fromJson(message, pushDataType);
        PushAckHelper.reportClicked(context, String.valueOf(pushData.getMsgId()), null);

        String url = pushData.getData().url;
        PushMessageSfData sfData = null;
        if (!TextUtils.isEmpty(pushData.getData().ext)) {
            PushMessageExt pme = gsonHelper.fromJson(pushData.getData().ext, PushMessageExt.class);
            sfData = gsonHelper.fromJson(pme.getSfData(), PushMessageSfData.class);
        }
        openClickedMessage(context, url, pushData.getData().title,
                pushData.getData().content, sfData, String.valueOf(pushData.getMsgId()));
    }

    /**
     * 注册成功回调
     */
    @Override
    public void onRegisterSuccess(Context context, String registrationId) {
        IPushClient pushClient = PushManager.getInstance().getPushClient();
        if (pushClient != null) {
            // Start and end hours and minutes, matching the logged window of 7:30 to 23:30.
            pushClient.setAcceptTime(context, 7, 30, 23, 30);
            Logger.info(this, "onRegisterSuccess: setAcceptTime : 7:30-23:30");
        }
        if (!TextUtils.isEmpty(registrationId)) {
            // 登录状态下上报推送 id
            if (CallAuthStore.getLoginState(context) == 1) {
                SensorsDataAPI.sharedInstance().profilePushId("xmId", registrationId);
            }
        }
    }

    // ------------- END 透传消息 ----------------

    // ----------- START 功能方法 ------------

    private static void showNotification(Context context, PushMessageData pmd, String messageId, String msgId,
                                         PushMessageSfData sfData) {
        Logger.info("PushMessageHandler", "onMessageArrived: " + messageId + "/" + msgId);
        NotificationManager manager = NotificationUtils.getNotificationManager(context);
        // Posts to the channel with id push_download_channel, at high priority and with all
        // default sound, vibration and light.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push_download_channel");
        builder.setSmallIcon(R.drawable.share_ic_launcher)
                .setContentTitle(pmd.title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(pmd.content)
                .setDefaults(Notification.DEFAULT_ALL);

        Intent intent = new Intent(ACTION_NOTIFICATION_CLICKED);
        // An explicit component, so the broadcast goes to EduPushReceiver.
        intent.setClassName(context, EduPushReceiver.class.getName());
        if (!TextUtils.isEmpty(pmd.url)) {
            intent.setData(Uri.parse(pmd.url));
        }
        // These keys must match the ones EduPushReceiver reads.
        intent.putExtra("extra_exp_time", pmd.expTime);
        intent.putExtra("extra_msg_id", msgId);
        intent.putExtra("extra_push_id", messageId);
        intent.putExtra("extra_msg_title", pmd.title);
        intent.putExtra("extra_msg_content", pmd.content);
        intent.putExtra("extra_msg_sf_data", sfData);
        // PendingIntent matching ignores extras, so the request code is derived from the message id
        // to give each message its own PendingIntent with its own extras.
        PendingIntent pi = PendingIntent.getBroadcast(context, msgId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pi);

        Notification notification = builder.build();
        // The notification is removed when tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The tag is the current time and the id is always 1, so each call gets a new tag and does
        // not replace an earlier notification unless two land in the same millisecond.
        manager.notify(String.valueOf(System.currentTimeMillis()), 1, notification);
    }

    /**
     * With no url, the dialog offers one acknowledge button. Otherwise, the detail button reports
     * the click and redirects to the url, and cancel just closes the dialog.
     */
    private static void showDialog(final Activity hostActivity, final PushMessageData pmd, final String messageId, final String msgId) {
        CommonDialog.Builder builder = new CommonDialog.Builder(hostActivity)
                .setTitle(pmd.title)
                .setMessage((CharSequence) pmd.content);
        if (TextUtils.isEmpty(pmd.url)) {
            builder.setRightButton(R.string.i_know, null)
                    .show();
        } else {
            builder.setLeftButton(R.string.cancel, null)
                    .setRightButton(R.string.show_detail, new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            PushAckHelper.reportClicked(hostActivity.getApplicationContext(), msgId, messageId);
                            AppRedirector.redirect(hostActivity, pmd.url, "推送", pmd.title);
                        }
                    }).show();
        }
    }

    public static void openClickedMessage(Context context, String url, String title, String content,
                                          PushMessageSfData sfData, String msgId) {
        // NEW_TASK is needed because the context may be a receiver or application context rather
        // than an activity.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // HomeActivity starts first, so the url target or launcher activity started below lands on
        // top of it.
        context.startActivity(intent);

        Map<String, Object> params = new HashMap<>(3);
        params.put("$sf_msg_id", msgId);
        params.put("$sf_msg_title", title);
        params.put("$sf_msg_content", content);
        params.put("$sf_link_url", url);
        if (sfData != null) {
            params.put("$sf_plan_id", sfData.getSfPlanId());
            params.put("$sf_audience_id", String.valueOf(sfData.getSfAudienceId()));
            params.put("$sf_plan_strategy_id", sfData.getSfPlanStrategyId());
            params.put("$sf_plan_type", sfData.getSfPlanType());
            params.put("$sf_strategy_unit_id", sfData.getSfStrategyUnitId());
        }
        // The sf keys are added only when sfData exists, and the audience id is sent as a string.
        com.lorlanex.android.platform.stat.StatAgent.onEvent(context, "$AppPushClick", params);

        // 未配置 url 时打开启动页
        if (!TextUtils.isEmpty(url)) {
            AppRedirector.redirect(context, url, "推送", title);
        } else {
            openLaunchActivity(context);
        }
    }

    private static void openLaunchActivity(Context context) {
        // Launch intent of this package; setFlags replaces any flags the intent already had.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * The plan id is added only when non-empty; a JSONException is logged and the event is
     * dropped.
     */
    private static void trackReceived(long msgId, String at, String title) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$sf_msg_title", title);
            properties.put("$sf_msg_id", msgId); // 消息 id
            if (!TextUtils.isEmpty(at))
                properties.put("$sf_plan_id", at); // 关联 SF 中的计划 id
            SensorsDataAPI.sharedInstance().track("AppReceivedNotification", properties);
        } catch (JSONException e) {
            Logger.error("this", "onNotificationMessageArrived: ", e);
        }
    }

    // ----------- END 功能方法 ------------
}

/*
 * Receives the push SDK's callbacks as a PushMessageReceiver subclass, logs each with PushLogger,
 * and forwards clicks, pass-through messages, notification arrivals and successful registrations
 * to the PushCallback that PushManager's singleton holds at that moment. The callback is fetched
 * on every call and each forward is skipped when it is null, so events that arrive before a
 * callback is set are only logged. A successful register result also records the token under
 * PushWay.KPUSH_WAY_MIPUSH, and that happens even when no callback is set.
 */
package com.lorlanex.android.push.mi;

import android.content.Context;
import android.text.TextUtils;

import com.lorlanex.android.push.PushCallback;
import com.lorlanex.android.push.PushLogger;
import com.lorlanex.android.push.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import open.edu.push.model.PushWay;

public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        PushLogger.log("MiPushReceiver-onNotificationMessageClicked: " + message.toString());
        PushCallback pushCallback = PushManager.getInstance().getPushCallback();
        if (pushCallback != null) {
            pushCallback.onMessageClicked(context, message.d(), message.getContent(), message.i());
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        PushLogger.log("MiPushReceiver-onReceivePassThroughMessage: " + message.toString());
        PushCallback pushCallback = PushManager.getInstance().getPushCallback();
        if (pushCallback != null) {
            pushCallback.onMessageArrived(context, message.d(), message.getContent(), message.i());
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        PushLogger.log("MiPushReceiver-onNotificationMessageArrived: " + message.toString());
        PushCallback pushCallback = PushManager.getInstance().getPushCallback();
        if (pushCallback != null) {

            // Defaults to true; only a notify_foreground entry in message.c() changes it, to true
            // for "1" and to false for any other value, null included, since TextUtils.equals("1",
            // null) is false.
            boolean isStayRecentTaskWindow = true;

            if (message.c().containsKey("notify_foreground")) {
                isStayRecentTaskWindow = TextUtils.equals("1", message.c().get("notify_foreground"));
            }

            pushCallback.onNotificationArrived(context, message.d(), message.getContent(), message.i(), isStayRecentTaskWindow);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        // Logs before calling super, the reverse order of the other callbacks; nothing is
        // forwarded for command results.
        PushLogger.log("MiPushReceiver-onCommandResult: " + commandMessage.toString());
        super.onCommandResult(context, commandMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        super.onReceiveRegisterResult(context, commandMessage);
        PushLogger.log("MiPushReceiver-onReceiveRegisterResult: " + commandMessage.toString());
        String command = commandMessage.b();
        List<String> arguments = commandMessage.c();
        // The token is the first argument when there is one; with a null or empty list it stays
        // null, and on success that null is what setPushToken and onRegisterSuccess receive.
        String token = null;
        if (arguments != null && arguments.size() > 0) {
            token = arguments.get(0);
        }
        if ("register".equals(command)) {
            // Only a "register" command whose e() value is 0 counts; any other command or value is
            // logged and then ignored.
            if (commandMessage.e() == 0) {
                PushManager.getInstance().setPushToken(PushWay.KPUSH_WAY_MIPUSH, token);
                PushCallback pushCallback = PushManager.getInstance().getPushCallback();
                if (pushCallback != null) {
                    pushCallback.onRegisterSuccess(context, token);
                }
            }
        }
    }
}

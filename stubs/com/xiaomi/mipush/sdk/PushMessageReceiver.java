// Stand-in for the Xiaomi push SDK's receiver base: the SDK would hand messages and command
// results to these callbacks; with no Xiaomi service here none arrive, and each does nothing.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
    }
}

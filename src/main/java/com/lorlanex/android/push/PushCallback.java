package com.lorlanex.android.push;

import android.content.Context;

/**
 * Where a push channel's receiver hands what arrives: pass-through messages, notifications (and
 * their clicks) and the registration token.
 */
public interface PushCallback {

    void onMessageArrived(Context context, String messageId, String message, String reserved);

    void onNotificationArrived(Context context, String messageId, String message, String reserved, boolean fromPush);

    void onMessageClicked(Context context, String messageId, String message, String reserved);

    void onRegisterSuccess(Context context, String registrationId);
}

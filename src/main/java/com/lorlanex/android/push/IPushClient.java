package com.lorlanex.android.push;

import android.content.Context;

/**
 * A push service's client: starts the service and tags this device for targeted messages.
 */
public interface IPushClient {

    void startPush(Context context);

    void bindAlias(Context context, String alias);

    void unbindAlias(Context context, String alias);

    void bindUserId(Context context, String userId);

    void reportMessageArrived(String msgId);

    void reportMessageClicked(String msgId);

    void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin);
}

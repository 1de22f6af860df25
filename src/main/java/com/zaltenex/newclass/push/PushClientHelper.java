/*
 * Static wrappers that fetch the current push client from the PushManager singleton on each call
 * and forward start, alias and user id requests to it. When no client is registered, every call
 * silently does nothing, so callers get no sign that the request was dropped.
 */
package com.zaltenex.newclass.push;

import android.content.Context;

import com.lorlanex.android.push.IPushClient;
import com.lorlanex.android.push.PushManager;

public class PushClientHelper {

    public static void startPush(Context context) {
        IPushClient pushClient =  PushManager.getInstance().getPushClient();
        if (pushClient != null) {
            pushClient.startPush(context);
        }
    }

    public static void bindAlias(Context context, String alias) {
        IPushClient pushClient =  PushManager.getInstance().getPushClient();
        if (pushClient != null) {
            pushClient.bindAlias(context, alias);
        }
    }

    public static void unbindAlias(Context context, String alias) {
        IPushClient pushClient =  PushManager.getInstance().getPushClient();
        if (pushClient != null) {
            pushClient.unbindAlias(context, alias);
        }
    }

    /**
     * Makes the same bindAlias call as bindAlias.
     */
    public static void bindAlias2(Context context, String alias) {
        IPushClient pushClient =  PushManager.getInstance().getPushClient();
        if (pushClient != null) {
            pushClient.bindAlias(context, alias);
        }
    }

    /**
     * The id is sent as its decimal string; for example, 42 becomes "42".
     */
    public static void bindUserId(Context context, long userId) {
        IPushClient pushClient =  PushManager.getInstance().getPushClient();
        if (pushClient != null) {
            pushClient.bindUserId(context, String.valueOf(userId));
        }
    }
}

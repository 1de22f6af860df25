/*
 * Sends arrival and click receipts for a message id to the push client held by PushManager. Each
 * call does nothing if no client is set, and only msgId is passed on to the client.
 */
package com.zaltenex.newclass.push;

import android.content.Context;

import com.lorlanex.android.push.IPushClient;
import com.lorlanex.android.push.PushManager;

public class PushAckHelper {

    public static void reportArrived(Context context, String msgId, String messageId) {
        IPushClient pushClient =  PushManager.getInstance().getPushClient();
        if (pushClient != null) {
            pushClient.reportMessageArrived(msgId);
        }
    }

    public static void reportClicked(Context context, String msgId, String messageId) {
        IPushClient pushClient =  PushManager.getInstance().getPushClient();
        if (pushClient != null) {
            pushClient.reportMessageClicked(msgId);
        }
    }

}

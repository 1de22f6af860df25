/*
 * Handles the broadcast sent when a notification built by PushMessageHandler.showNotification is
 * tapped. It reads back the extras that method stored and reports the click with the message id
 * and push id. It then hands the url, text and sfData to openClickedMessage. Broadcasts with any
 * other action are ignored.
 */
package com.zaltenex.newclass.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 推送通知点击接收器
 */
public class EduPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushMessageHandler.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            Uri uri = intent.getData();
            long expTime = intent.getLongExtra("extra_exp_time", 0L);
            String pushId = intent.getStringExtra("extra_push_id");
            String msgId = intent.getStringExtra("extra_msg_id");
            String title = intent.getStringExtra("extra_msg_title");
            String content = intent.getStringExtra("extra_msg_content");
            PushMessageSfData sfData = intent.getParcelableExtra("extra_msg_sf_data");

            PushAckHelper.reportClicked(context, msgId, pushId);
            PushMessageHandler.openClickedMessage(context, uri != null ? uri.toString() : null,
                    title, content, sfData, msgId);
        }
    }
}

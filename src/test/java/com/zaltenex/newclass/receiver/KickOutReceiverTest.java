package com.zaltenex.newclass.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zaltenex.newclass.utils.IntentActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KickOutReceiverTest {

    @Test
    public void kickWithNoScreenShownPostsOneNotificationAndBadPayloadsNone() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        KickOutReceiver receiver = new KickOutReceiver();

        receiver.onReceive(app, new Intent(IntentActions.ACTION_KICK_OUT).putExtra("kick_out_msg", "not json"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Intent kick = new Intent(IntentActions.ACTION_KICK_OUT)
                .putExtra("kick_out_msg", "{\"type\": 1, \"msg\": \"账号已在其他设备登录\"}");
        receiver.onReceive(app, kick);
        receiver.onReceive(app, kick);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("账号已在其他设备登录", shadowOf(notification).getContentText().toString());
    }
}

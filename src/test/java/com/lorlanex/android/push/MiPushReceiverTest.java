/*
 * Feeds register results and messages straight into a MiPushReceiver and checks what reaches the
 * PushCallback set on the PushManager singleton. The callback turns each call into a tagged
 * string, so one list comparison checks both which calls happen and their order.
 */
package com.lorlanex.android.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lorlanex.android.push.mi.MiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Mi receiver hands a successful registration's token and its messages to the push callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MiPushReceiverTest {

    @Test
    public void successfulRegistrationAndMessagesReachTheCallback() {
        List<String> calls = new ArrayList<>();
        PushManager.getInstance().setPushCallback(new PushCallback() {
            @Override
            public void onMessageArrived(Context context, String messageId, String message, String reserved) {
                calls.add("message:" + messageId + ":" + message);
            }

            @Override
            public void onNotificationArrived(Context context, String messageId, String message, String reserved, boolean fromPush) {
                calls.add("notification:" + messageId + ":" + fromPush);
            }

            @Override
            public void onMessageClicked(Context context, String messageId, String message, String reserved) {
                calls.add("clicked:" + messageId);
            }

            @Override
            public void onRegisterSuccess(Context context, String registrationId) {
                calls.add("token:" + registrationId);
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        MiPushReceiver receiver = new MiPushReceiver();
        // The register result with code 1 is expected to produce no callback at all; only the one
        // with code 0 on the next line delivers its token, t-2.
        receiver.onReceiveRegisterResult(app, new MiPushCommandMessage("register", Collections.singletonList("t-1"), 1));
        receiver.onReceiveRegisterResult(app, new MiPushCommandMessage("register", Collections.singletonList("t-2"), 0));
        receiver.onReceivePassThroughMessage(app, new MiPushMessage("m1", "{}", ""));
        MiPushMessage notice = new MiPushMessage("m2", "{}", "");
        // With notify_foreground set to "0" on this message, the notification is expected to be
        // reported with fromPush false.
        notice.c().put("notify_foreground", "0");
        receiver.onNotificationMessageArrived(app, notice);
        receiver.onNotificationMessageClicked(app, notice);
        // Expected order: the token, the pass-through message, the notification, then the click.
        assertEquals(List.of("token:t-2", "message:m1:{}", "notification:m2:false", "clicked:m2"), calls);
    }
}

/*
 * Checks how pushes become notifications and where a notification's click leads. The first test
 * installs the push callback through initPush, delivers message 88 twice and expects a single
 * notification. That notification's click intent, passed to EduPushReceiver, starts StartActivity
 * and then HomeActivity. The second test clears the callback on the PushManager singleton and runs
 * the launcher screen with its policy dialog accepted. It expects that path to have installed a
 * callback that shows message 89.
 */
package com.zaltenex.newclass.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.push.PushCallback;
import com.lorlanex.android.push.PushManager;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.splash.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    /**
     * The url field is empty, the no-link case whose click opens the start page; "88" occurs once
     * in the string, so replacing it changes only the message id.
     */
    private static final String MESSAGE = "{\"msgId\": 88, \"evType\": 1, \"data\": {\"title\": \"开课提醒\","
            + " \"content\": \"今晚八点直播\", \"url\": \"\", \"expTime\": 0}}";

    @Test
    public void arrivedPushShowsOneNotificationWhoseClickOpensHomeAndTheStartPage() {
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initPush();
        PushCallback callback = PushManager.getInstance().getPushCallback();
        assertNotNull(callback);

        callback.onNotificationArrived(app, "p-1", MESSAGE, null, true);
        // the same message again is dropped
        callback.onMessageArrived(app, "p-1", MESSAGE, null);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent; the test
        // hands it to the receiver directly instead of firing it.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushMessageHandler.ACTION_NOTIFICATION_CLICKED, click.getAction());

        new EduPushReceiver().onReceive(app, click);
        // a push with no link opens the start page above home
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appStartedWithThePushSwitchOnShowsAnArrivedPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountTestSupport.startBackend();
        // Clearing the singleton's callback first means a non-null one below can only come from
        // the start path.
        PushManager.getInstance().setPushCallback(null);
        // the launcher's start: the policy accepted, the modules start with push (its stored switch is on)
        Robolectric.buildActivity(StartActivity.class).setup();
        // getLatestDialog must be the policy dialog that setup() showed; its tv_sure view accepts
        // the policy.
        ShadowDialog.getLatestDialog().findViewById(com.lorlanex.android.studycenter.R.id.tv_sure).performClick();

        PushCallback callback = PushManager.getInstance().getPushCallback();
        assertNotNull(callback);
        callback.onNotificationArrived(app, "p-2", MESSAGE.replace("88", "89"), null, true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}

/*
 * Tests the kick-out flow under Robolectric against the backend started once for the class. The
 * first test calls KickOutReceiver directly and counts what reaches the shadow
 * NotificationManager. The second signs in, then signs the same account in again so the token
 * saved by signIn is no longer the current one. It then opens HomeActivity, runs
 * CheckKickoffWorker by hand and answers the dialog that appears. The third starts a fresh backend
 * and checks the worker's result when the saved token is still current. The tests share
 * process-wide state (ActivityTracker, PrefStore, the session and the backend), so each one sets
 * up what it depends on.
 */
package com.zaltenex.newclass.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorlanex.android.account.api.UserApiImpl;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.utils.ActivityTracker;
import com.zaltenex.newclass.utils.IntentActions;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.workers.CheckKickoffWorker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class KickOutReceiverTest {

    /**
     * Runs once before any test. It puts the backend's URL in the system property the app reads at
     * start and in ApiConfig, so every request from the app goes to the backend inside this JVM.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void kickWithNoScreenShownPostsOneNotificationAndBadPayloadsNone() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        KickOutReceiver receiver = new KickOutReceiver();
        // no page in front (one left resumed by an earlier test of this process is forgotten)
        ActivityTracker.getInstance().setCurrentActivity(null);

        // A payload that is not JSON must post nothing. The count is checked before the valid
        // kick, so a notification from this payload would show up as an extra one later.
        receiver.onReceive(app, new Intent(IntentActions.ACTION_KICK_OUT).putExtra("kick_out_msg", "not json"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Intent kick = new Intent(IntentActions.ACTION_KICK_OUT)
                .putExtra("kick_out_msg", "{\"type\": 1, \"msg\": \"账号已在其他设备登录\"}");
        // The same intent is delivered twice. However the receiver handles the repeat, the manager
        // must end up holding a single notification.
        receiver.onReceive(app, kick);
        receiver.onReceive(app, kick);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's text is the payload's msg field, unchanged.
        assertEquals("账号已在其他设备登录", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void sessionEndedElsewhereWhileHomeIsOpenAsksAndOkSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudyCenterTestSupport.signIn();
        ((HqApp) app).initModulesOnStart();
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        // the same account signs in on another device, as its password login does
        String elsewhere = new UserApiImpl().checkAccount("13800000000", "Study2026a").toBlocking().single().data.token;
        // doKick is 0 for the new token, so the newer session is the current one and only the
        // token saved by signIn has gone stale.
        assertEquals(0, new UserApiImpl().checkKickout(1001, "other-device", elsewhere).toBlocking().single().data.doKick);
        // setup() takes home through create, start and resume, so it is the page in front when the
        // worker's result arrives.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();

        // home schedules the periodic check; WorkManager's scheduler does not run under Robolectric,
        // so the check runs here as WorkManager would run it
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("check_kick_off_worker").get().stream()
                .anyMatch(work -> work.getState() == WorkInfo.State.ENQUEUED));
        // Here doWork() runs on the test thread. Runnable::run is the executor, Data.EMPTY is the
        // input, and the run attempt count is 0.
        new CheckKickoffWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();

        // A one-element array lets the lambda keep the dialog it found. await keeps the main
        // looper running, for about five seconds at most, until kickDialog returns one.
        AlertDialog[] kicked = new AlertDialog[1];
        StudyCenterTestSupport.await(() -> (kicked[0] = kickDialog()) != null);
        assertNotNull("no kick-out dialog", kicked[0]);
        // The click's effects are posted to the main looper, so the looper is idled before the
        // session is read.
        kicked[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(SessionHelper.isLoggedIn());
        // The activity is destroyed so that a resumed home is not left behind for a later test in
        // this process.
        home.pause().stop().destroy();
    }

    @Test
    public void checkThatFindsNoKickEndsTheRunAsSuccess() throws Exception {
        // a fresh backend, so the signed-in token is still the account's current one
        StudyCenterTestSupport.startBackend();
        // The new backend's current token for user 1001 is the one signIn saves, so the worker
        // finds no kick.
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // a retry would re-run the periodic check on backoff instead of every 15 minutes
        assertEquals(ListenableWorker.Result.success(), new CheckKickoffWorker(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork());
    }

    /**
     * Walks the dialogs Robolectric has recorded as shown. It returns the first AlertDialog that
     * is still showing and whose visible texts include the re-login message. It returns null
     * otherwise, which keeps await polling.
     */
    private static AlertDialog kickDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && StudyCenterTestSupport.texts(
                    dialog.getWindow().getDecorView()).contains("账号已在其他设备登录，请重新登录")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}

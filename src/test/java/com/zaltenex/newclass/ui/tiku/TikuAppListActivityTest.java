/*
 * Opens the question-bank app list through RouterNavigator from a plain activity, replays the
 * intent it started, and waits for the server's list before checking. The backend from
 * AccountTestSupport is started once for the class and serves both the list and the apk files,
 * whose requests BackendStandIn counts. The install test first registers a package installer that
 * accepts the apk MIME type and allows package installs. It then taps an entry and expects one
 * install intent and exactly one download.
 */
package com.zaltenex.newclass.ui.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.service.RouterNavigator;
import com.velrono.data.standin.BackendStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** The question-bank app list, opened through the router, lists the apps the server offers. */
@RunWith(RobolectricTestRunner.class)
public class TikuAppListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    /**
     * Used by both tests; returns only after the first entry has appeared, so the callers read a
     * loaded list.
     */
    private static TikuAppListActivity open() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openTikuAppList(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Confirms the router's intent targets this page before it is replayed.
        assertTrue(intent.getComponent().getClassName().endsWith("TikuAppListActivity"));

        TikuAppListActivity page = Robolectric.buildActivity(TikuAppListActivity.class, intent).setup().get();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(page.getWindow().getDecorView(), "Accounting question bank") != null);
        return page;
    }

    @Test
    public void listsTheServersQuestionBankApps() throws Exception {
        TikuAppListActivity page = open();

        assertNotNull(AccountTestSupport.findByText(page.getWindow().getDecorView(), "Accounting question bank"));
        assertNotNull(AccountTestSupport.findByText(page.getWindow().getDecorView(), "Past papers for the constructor exams"));
    }

    /** Tapping an app that is not installed downloads it from the server and hands it to the installer. */
    @Test
    public void tappedAppIsDownloadedAndHandedToTheInstaller() throws Exception {
        // the phone's package installer
        ComponentName installerPage = new ComponentName("com.android.packageinstaller", "InstallStart");
        // Registers an ACTION_VIEW filter for the apk MIME type, so the install intent resolves to
        // the installer page.
        IntentFilter apks = new IntentFilter(Intent.ACTION_VIEW);
        apks.addDataType("application/vnd.android.package-archive");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installerPage);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installerPage, apks);
        // The shadow package manager reports that this app may request package installs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        TikuAppListActivity page = open();

        AccountTestSupport.tapWord(page.getWindow().getDecorView(), "Builder question bank");
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        AccountTestSupport.await(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent installer = shadowOf(page).getNextStartedActivity();
        assertNotNull(installer);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Exactly one request for the apk file: it is fetched once and not twice.
        assertEquals(1, BackendStandIn.fileRequests("apps/tiku_jianzao.apk"));
    }
}

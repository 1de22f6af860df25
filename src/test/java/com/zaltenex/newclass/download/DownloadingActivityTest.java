/*
 * Exercises DownloadingActivity under Robolectric, with each test creating one task whose file the
 * server lacks. That task ends with j at 400 or above and stays in the list. Network state is set
 * through the shadow ConnectivityManager. One test walks selection and deletion, holding the main
 * looper at the delete job's start to show that the rows change only on the main thread. Another
 * resumes a user-paused task by tapping its row, and a third checks the network rules of the
 * pause-all button.
 */
package com.zaltenex.newclass.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.ListView;

import com.halzhang.android.download.c;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** Downloading list: unfinished video tasks are listed, paused all at once, and deleted by selection. */
@RunWith(RobolectricTestRunner.class)
public class DownloadingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    /** queues a video whose file the server lacks, so the task ends failed and stays unfinished */
    private static long queueFailedVideo(Application app) throws Exception {
        ((HqApp) app).initModulesOnStart();
        // DownloadingActivity's class name is the last argument; the helper returns only once j on
        // the task's record reaches 400 or more.
        long id = c.a(app).a(BackendStandIn.baseUrl() + "/files/videos/withdrawn-lesson.mp4", "video/edu5",
                "withdrawn-lesson.mp4", new File(app.getFilesDir(), "video").getAbsolutePath(), "第一讲",
                DownloadingActivity.class.getName());
        AccountTestSupport.await(() -> c.a(app).c(id).j >= 400);
        return id;
    }

    /**
     * A negative type clears the active network; any other type becomes a connected active network
     * with the given subtype, e.g. TYPE_MOBILE with NETWORK_TYPE_UMTS.
     */
    private static void setNetwork(Application app, int type, int subtype) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void listsUnfinishedTaskAndDeletesTheSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long id = queueFailedVideo(app);
        DownloadingActivity activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_chapter);
        AccountTestSupport.await(() -> list.getAdapter().getCount() == 1);
        // The adapter's item id for the row is the task id.
        assertEquals(id, list.getAdapter().getItemId(0));

        ((TitleBar) activity.findViewById(R.id.title_bar)).getRigTextView().performClick();
        // btn_option_2 is the delete button once the title bar's right text has been clicked;
        // outside that mode the third test uses it as pause-all.
        Button delete = activity.findViewById(R.id.btn_option_2);
        assertEquals("nothing selected yet", activity.getString(R.string.delete), delete.getText().toString());
        // After btn_option_1 is clicked, the delete label shows the count 1.
        activity.findViewById(R.id.btn_option_1).performClick();
        assertEquals(activity.getString(R.string.delete_count, 1), delete.getText().toString());
        delete.performClick();
        ((CommonDialogV1) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        // Main-thread tasks run one at a time and stop the moment the loading dialog is active, so
        // later main-thread work, such as the reload's row changes, stays unrun.
        while (!LoadingDialogUtils.isActive()) {
            shadowOf(Looper.getMainLooper()).runOneTask();   // up to the delete job's start, not past it
        }
        // Waits off the main thread up to 500 × 10 ms, about 5 s, for the task record to go.
        for (int i = 0; i < 500 && c.a(app).c(id) != null; i++) {
            Thread.sleep(10);
        }
        // The extra 200 ms gives background work time to touch the adapter; a count still at 1
        // shows that none did.
        Thread.sleep(200);
        assertEquals("the rows the reload fills change on the main thread only", 1, list.getAdapter().getCount());
        // Once the held main-thread work runs, the activity must finish, since its only row is
        // gone.
        AccountTestSupport.await(activity::isFinishing);
        assertTrue("the last row gone closes the list", activity.isFinishing());
        assertNull(c.a(app).c(id));
    }

    @Test
    public void aTapOnATaskThatTheUserPausedResumesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long id = queueFailedVideo(app);
        // f(id) is called before the list opens, and the listed record must then show
        // STATUS_PAUSED.
        c.a(app).f(id);
        setNetwork(app, ConnectivityManager.TYPE_WIFI, 0);
        DownloadingActivity activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_chapter);
        AccountTestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(c.STATUS_PAUSED, c.a(app).c(id).j);

        // Passes the row view from getView, position 0 and the task id as row id, the way a real
        // tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, id);
        // Right after the tap i_3 must be 0; j then climbs past 400 again and ends at
        // STATUS_HTTP_ERROR, since the file is still missing.
        assertEquals("no longer held by the user", 0, c.a(app).c(id).i_3);
        AccountTestSupport.await(() -> c.a(app).c(id).j >= 400);
        assertEquals("fetched again", c.STATUS_HTTP_ERROR, c.a(app).c(id).j);
    }

    @Test
    public void bulkActionsNeedANetworkAndMobileDataAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long id = queueFailedVideo(app);
        DownloadingActivity activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        Button pauseAll = activity.findViewById(R.id.btn_option_2);

        // With no active network, the click only shows the no-network toast.
        setNetwork(app, -1, 0);
        pauseAll.performClick();
        assertEquals("当前无网络...", AccountTestSupport.toast());
        // On mobile data (UMTS) the click shows the network-settings tip and leaves the task at
        // STATUS_HTTP_ERROR, not paused.
        setNetwork(app, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        pauseAll.performClick();
        assertEquals(activity.getString(R.string.tips_network_setting), AccountTestSupport.toast());
        assertEquals(c.STATUS_HTTP_ERROR, c.a(app).c(id).j);

        // On Wi-Fi the pause-all toast shows and the task becomes STATUS_PAUSED.
        setNetwork(app, ConnectivityManager.TYPE_WIFI, 0);
        pauseAll.performClick();
        assertEquals("全部暂停", AccountTestSupport.toast());
        assertEquals(c.STATUS_PAUSED, c.a(app).c(id).j);
    }
}

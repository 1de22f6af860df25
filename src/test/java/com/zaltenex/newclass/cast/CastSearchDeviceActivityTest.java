/*
 * Tests the cast screens against a DLNABrowserService created in the test, whose binder
 * Robolectric hands to any bindService for that component. This lets the app's DlnaManager and the
 * test share one service object. TVs are added through that binder, list rows are found by their
 * visible text, and idle() drains the main looper after each step whose effects are posted there.
 * DlnaManager is a shared singleton, so each test ends by shutting it down.
 */
package com.zaltenex.newclass.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.dlna.DLNABrowserService;
import com.lorlanex.android.dlna.DlnaManager;
import com.lorlanex.android.dlna.model.PlayerStateSink;

import org.fourthline.cling.android.c;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v.c.a.k.w.l;

/**
 * Casting, device list: a TV that answers on the network shows up in the list, and choosing it
 * makes it the device the player casts to. Play and control: the cast screen sends its video to
 * the chosen TV, which plays it, pauses it on the play button and steps its volume up to the top.
 */
@RunWith(RobolectricTestRunner.class)
public class CastSearchDeviceActivityTest {

    @After
    public void shutdown() {
        DlnaManager.getInstance().shutdown();
    }

    @Test
    public void aTvThatAnswersIsListedAndChosen() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder comes from a created service's onBind. Registering it under the service's
        // ComponentName makes the app's bindService receive this same object, which the test later
        // uses to add TVs.
        IBinder binder = Robolectric.buildService(DLNABrowserService.class).create().get()
                .onBind(new Intent(app, DLNABrowserService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNABrowserService.class), binder);
        // the play control screen binds the browser service before it opens the device list
        DlnaManager.getInstance().init(app, null);
        // Lets the bind callbacks queued on the main looper run before the list opens.
        idle();

        CastSearchDeviceActivity search = Robolectric.buildActivity(CastSearchDeviceActivity.class).setup().get();
        View list = search.findViewById(com.lorlanex.android.studycenter.R.id.recycle_view);
        // No row carries the name before addDevice, so finding it later proves the row came from
        // that call.
        assertNull(AccountTestSupport.findByText(list, "Living room TV"));
        // while it searches, the list says so
        assertTrue(AccountTestSupport.findByText(list, "正在搜索可投屏的设备…").isShown());

        l tv = new l("uuid:tv-1", "Living room TV", "urn:schemas-upnp-org:device:MediaRenderer:1");
        ((c) binder).p().addDevice(tv);
        // The added TV shows in the list only after the main looper runs the update.
        idle();
        View row = AccountTestSupport.findByText(list, "Living room TV");
        // findByText returns the text view, and climbing up to the list's direct child gives the
        // item view the list would click.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();

        // Choosing the row makes exactly this object DlnaManager's current device, finishes the
        // list and returns RESULT_OK.
        assertSame(tv, DlnaManager.getInstance().getCurrentDevice().getDevice());
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }

    @Test
    public void castingPlaysTheVideoOnTheChosenTvAndPausesIt() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(DLNABrowserService.class).create().get()
                .onBind(new Intent(app, DLNABrowserService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNABrowserService.class), binder);
        l tv = new l("uuid:tv-2", "Bedroom TV", "urn:schemas-upnp-org:device:MediaRenderer:1");
        String url = "https://media.test/lesson-12.mp4";

        Activity lesson = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches from the lesson activity, and the intent it recorded is reused to build
        // the cast screen, so the screen gets the url the way start passed it.
        CastPlayControlActivity.start(lesson, url);
        CastPlayControlActivity cast = Robolectric.buildActivity(CastPlayControlActivity.class,
                shadowOf(lesson).getNextStartedActivity()).setup().get();
        idle();
        // no TV chosen yet: the device list opens, and the TV answers the search
        Intent search = shadowOf(cast).getNextStartedActivityForResult().intent;
        assertEquals(CastSearchDeviceActivity.class.getName(), search.getComponent().getClassName());
        ((c) binder).p().addDevice(tv);
        CastSearchDeviceActivity list = Robolectric.buildActivity(CastSearchDeviceActivity.class, search).setup().get();
        idle();
        View row = AccountTestSupport.findByText(list.findViewById(com.lorlanex.android.studycenter.R.id.recycle_view), "Bedroom TV");
        // This climb stops at the first ancestor tagged with a PlayerStateSink and takes that view
        // as the row; the first test stops at the list's direct child instead.
        while (!(row.getTag() instanceof PlayerStateSink)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // One built activity's result is not delivered to another, so the list's OK is handed to
        // the cast screen by hand; only after this and an idle does the TV hold the url and play.
        shadowOf(cast).receiveResult(search, Activity.RESULT_OK, new Intent());
        idle();

        assertEquals(url, tv.getAvTransportUri());
        assertEquals("PLAYING", tv.getTransportState());

        // The play button toggles: with the TV playing, one click pauses it.
        cast.findViewById(com.lorlanex.android.studycenter.R.id.btn_play).performClick();
        idle();
        assertEquals("PAUSED_PLAYBACK", tv.getTransportState());

        // volume steps by 5 from the TV's own level, and stops at the top
        View volumeUp = cast.findViewById(com.lorlanex.android.studycenter.R.id.btn_volume_add);
        // The first step gives 55, so the TV started at 50 and the step is 5.
        volumeUp.performClick();
        idle();
        assertEquals(55, tv.getVolume());
        // 98 + 5 would be 103, but the step stops at 100.
        tv.setVolume(98);
        idle();
        volumeUp.performClick();
        idle();
        assertEquals(100, tv.getVolume());
        // At 100, a further click leaves the volume as it is and shows a toast instead.
        volumeUp.performClick();
        assertEquals("已到达最大音量", AccountTestSupport.toast());

        // back ends casting: the TV stops after the player let go of its listeners
        cast.onBackPressed();
        idle();
        assertEquals("STOPPED", tv.getTransportState());
        assertTrue(cast.isFinishing());
    }

    @Test
    public void leavingTheDeviceListWithoutATvEndsCasting() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(DLNABrowserService.class).create().get()
                .onBind(new Intent(app, DLNABrowserService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNABrowserService.class), binder);
        Activity lesson = Robolectric.buildActivity(Activity.class).setup().get();
        CastPlayControlActivity.start(lesson, "https://media.test/lesson-12.mp4");
        CastPlayControlActivity cast = Robolectric.buildActivity(CastPlayControlActivity.class,
                shadowOf(lesson).getNextStartedActivity()).setup().get();
        idle();

        Intent search = shadowOf(cast).getNextStartedActivityForResult().intent;
        // A cancelled result with no data means the list closed without a TV; the screen then
        // shows its end-cast toast and finishes.
        shadowOf(cast).receiveResult(search, Activity.RESULT_CANCELED, null);
        assertEquals("结束投屏", AccountTestSupport.toast());
        assertTrue(cast.isFinishing());
    }

    /**
     * Runs the tasks due on the main looper, where the screens' updates and the service's
     * callbacks are posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives three cast play screens, for a schedule lesson, a recorded course lesson and a CSPro
 * lesson, from their start() through the device list to a pause on the TV. Each test then checks
 * what was stored: a DBLessonRecord under the schedule's ids, a DBPlayRecord under the course and
 * user, or a DBUploadVideoLog for the user. Before each test, the app's modules start, a user
 * signs in, the cast confirm flag is set, and a DLNABrowserService binder is registered for
 * bindService. castAndPause performs the shared walk and leaves the field tv on the TV it used.
 * playToTheNext builds on it to make a screen move to its next item. The schedule and upload
 * records are polled with await before they are read; the course play record is read straight
 * away.
 */
package com.zaltenex.newclass.cast.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.lorlanex.android.studycenter.R;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLessonRecord;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.zaltenex.newclass.HqApp;
import com.lorlanex.android.playercontroller.PlayRecordManager;
import com.velrono.data.db.entity.DBPlayRecord;
import com.zaltenex.newclass.cast.log.model.CastCSProPlayItem;
import com.zaltenex.newclass.cast.log.model.CastCourseRecordPlayItem;
import com.zaltenex.newclass.cast.log.model.CastScheduleLessonPlayItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.LessonRecordHelper;

import org.fourthline.cling.android.c;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import v.c.a.k.w.l;

/**
 * Casting a schedule lesson: the lesson's video plays on the chosen TV, and pausing it there keeps
 * the lesson (goods, schedule, name, watch type) as the one last watched of its schedule. Casting a
 * recorded course's lesson keeps it, on pause, as the lesson last watched of its course.
 */
@RunWith(RobolectricTestRunner.class)
public class CastCourseScheduleLessonPlayActivityTest {

    @After
    public void shutdown() {
        DlnaManager.getInstance().shutdown();
    }

    @Test
    public void castsTheLessonAndKeepsItWhenPausedOnTheTv() throws Exception {
        ArrayList<CastScheduleLessonPlayItem> lessons = new ArrayList<>();
        // Of the many positional values, the test reads back the lesson id 12, the url, the name,
        // the watch type 1 and the category. It also relies on the 5 and the 21 that
        // getLatestRecord(5, 21) looks the record up by.
        lessons.add(new CastScheduleLessonPlayItem(12, 34L, 0L, 0, 600, 0L, 0L,
                "https://media.test/schedule-12.mp4", null, null, 1.0f,
                5, 1, 7, "第一课", 9, 21, 3, 4, "会计"));
        Activity schedule = Robolectric.buildActivity(Activity.class).setup().get();
        // start records its launch intent on the schedule activity, and castAndPause takes that
        // intent from there.
        CastCourseScheduleLessonPlayActivity.start(schedule, lessons, 0);
        castAndPause(CastCourseScheduleLessonPlayActivity.class, schedule, "https://media.test/schedule-12.mp4");
        // Waits until getLatestRecord finds a record, so the test does not read before it is
        // stored.
        StudyCenterTestSupport.await(() -> LessonRecordHelper.getLatestRecord(5, 21) != null);

        DBLessonRecord record = LessonRecordHelper.getLatestRecord(5, 21);
        assertNotNull(record);
        assertEquals(12, record.getLessonId());
        assertEquals("第一课", record.getLessonName());
        assertEquals(1, record.getWatchType());
        assertEquals("会计", record.getCategoryName());
    }

    /**
     * A schedule lesson cast from the middle of the list is kept as the schedule's last; once it plays to its end the list
     * goes on with the next (here the first again), and pausing that one keeps it.
     */
    @Test
    public void keepsTheNextScheduleLessonOnceTheFirstEnds() throws Exception {
        ArrayList<CastScheduleLessonPlayItem> lessons = new ArrayList<>();
        lessons.add(new CastScheduleLessonPlayItem(12, 34L, 0L, 0, 600, 0L, 0L,
                "https://media.test/schedule-12.mp4", null, null, 1.0f,
                5, 1, 7, "第一课", 9, 21, 3, 4, "会计"));
        lessons.add(new CastScheduleLessonPlayItem(13, 35L, 0L, 0, 600, 0L, 0L,
                "https://media.test/schedule-13.mp4", null, null, 1.0f,
                5, 1, 7, "第二课", 9, 21, 3, 4, "会计"));
        Activity schedule = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 starts on the second lesson, 13, whose url castAndPause expects on the TV first.
        CastCourseScheduleLessonPlayActivity.start(schedule, lessons, 1);
        Activity cast = castAndPause(CastCourseScheduleLessonPlayActivity.class, schedule, "https://media.test/schedule-13.mp4");
        // The wait requires id 13, not just any record, so a record of another lesson under the
        // same ids cannot end it early.
        StudyCenterTestSupport.await(() -> LessonRecordHelper.getLatestRecord(5, 21) != null
                && LessonRecordHelper.getLatestRecord(5, 21).getLessonId() == 13);
        assertEquals(13, LessonRecordHelper.getLatestRecord(5, 21).getLessonId());
        // After index 1 of a two-item list, the next item is index 0, lesson 12, so the TV must be
        // handed that url.
        playToTheNext(cast, "https://media.test/schedule-12.mp4");
        StudyCenterTestSupport.await(() -> LessonRecordHelper.getLatestRecord(5, 21).getLessonId() == 12);

        assertEquals(12, LessonRecordHelper.getLatestRecord(5, 21).getLessonId());
    }

    @Test
    public void castsARecordedLessonAndKeepsItAsTheCoursesLast() throws Exception {
        ArrayList<CastCourseRecordPlayItem> lessons = new ArrayList<>();
        lessons.add(new CastCourseRecordPlayItem(15, 36L, 0L, 0, 900, 0L, 0L,
                "https://media.test/record-15.mp4", null, null, 1.0f,
                6, 2, 41, 7, "第二课", "会计", "会计基础", 9));
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        CastCourseRecordPlayActivity.start(course, lessons, 0);
        castAndPause(CastCourseRecordPlayActivity.class, course, "https://media.test/record-15.mp4");

        // Looked up by the 41 and 6 given in the item and by the signed-in user's id. It is read
        // without a wait, so it must already be stored once castAndPause's last idle has run.
        DBPlayRecord record = PlayRecordManager.getPlayRecord(41, 6, AccountHelper.getUserId());
        assertNotNull(record);
        assertEquals(15, record.getLid());
        assertEquals("第二课", record.getName());
        assertEquals("会计基础", record.getCourseName());
    }

    /**
     * A lesson cast from the middle of the list is kept as the course's last; once it plays to its end the list goes on
     * with the next (here the first again), and pausing that one keeps it.
     */
    @Test
    public void keepsTheNextRecordedLessonOnceTheFirstEnds() throws Exception {
        ArrayList<CastCourseRecordPlayItem> lessons = new ArrayList<>();
        lessons.add(new CastCourseRecordPlayItem(15, 36L, 0L, 0, 900, 0L, 0L,
                "https://media.test/record-15.mp4", null, null, 1.0f,
                6, 2, 41, 7, "第二课", "会计", "会计基础", 9));
        lessons.add(new CastCourseRecordPlayItem(16, 37L, 0L, 0, 900, 0L, 0L,
                "https://media.test/record-16.mp4", null, null, 1.0f,
                6, 2, 41, 7, "第三课", "会计", "会计基础", 9));
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        CastCourseRecordPlayActivity.start(course, lessons, 1);
        Activity cast = castAndPause(CastCourseRecordPlayActivity.class, course, "https://media.test/record-16.mp4");
        assertEquals(16, PlayRecordManager.getPlayRecord(41, 6, AccountHelper.getUserId()).getLid());
        playToTheNext(cast, "https://media.test/record-15.mp4");

        assertEquals(15, PlayRecordManager.getPlayRecord(41, 6, AccountHelper.getUserId()).getLid());
    }

    @Test
    public void castsACSProLessonAndSavesItsStudyLogWhenPausedOnTheTv() throws Exception {
        ArrayList<CastCSProPlayItem> lessons = new ArrayList<>();
        // The test reads back 18 as the upload log's lesson, 88 as its source id and 6001 as
        // goodsId in its JSON.
        lessons.add(new CastCSProPlayItem(18, 1700000000L, 0, 1200, 0L, 0L,
                "https://media.test/cspro-18.mp4", null, null, 1.0f,
                2, "2026-12-16", 88L, 1, 501L, 7, 6001L));
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CastCSProPlayActivity.start(plan, lessons, 0);
        castAndPause(CastCSProPlayActivity.class, plan, "https://media.test/cspro-18.mp4");
        // an earlier test's log may be the latest until this one's is stored
        StudyCenterTestSupport.await(() -> DataApiFactory.getInstance().getLocalDbApi()
                .getLatestUploadVideoLog(AccountHelper.getUserId()) != null && DataApiFactory.getInstance().getLocalDbApi()
                .getLatestUploadVideoLog(AccountHelper.getUserId()).getUpLessonId() == 18);

        DBUploadVideoLog log = DataApiFactory.getInstance().getLocalDbApi()
                .getLatestUploadVideoLog(AccountHelper.getUserId());
        assertEquals(18, log.getUpLessonId());
        assertEquals(88L, log.getSourceId());
        // The JSON is matched by substring, so key order and the other fields do not matter.
        assertTrue(log.getUpLoadJson().contains("\"goodsId\":6001"));
        assertTrue(log.getUpLoadJson().contains("\"planDate\":\"2026-12-16\""));
    }

    /**
     * Cast in 超清 on a turned phone, the definition button shows its word whole under its icon, and the title's right says
     * 结束投屏, which ends the cast.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void theCastPageShowsTheWordsOfItsControls() throws Exception {
        ArrayList<CastCourseRecordPlayItem> lessons = new ArrayList<>();
        // Three urls are given, and the third is the one castAndPause expects on the TV; the
        // definition button then names that choice.
        lessons.add(new CastCourseRecordPlayItem(15, 36L, 0L, 0, 900, 0L, 0L, "https://media.test/record-15-md.mp4",
                "https://media.test/record-15-sd.mp4", "https://media.test/record-15-hd.mp4", 1.0f,
                6, 2, 41, 7, "第二课", "会计", "会计基础", 9));
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        CastCourseRecordPlayActivity.start(course, lessons, 0);
        Activity cast = castAndPause(CastCourseRecordPlayActivity.class, course, "https://media.test/record-15-hd.mp4");
        android.widget.Button definition = cast.findViewById(R.id.btn_definition);
        assertEquals("超清", definition.getText().toString());
        // The button must be at least as tall as its top compound padding (which includes the
        // icon), the laid-out text and its bottom padding, so the word is not cut off under the
        // icon.
        assertTrue(definition.getHeight() >= definition.getCompoundPaddingTop() + definition.getLayout().getHeight()
                + definition.getCompoundPaddingBottom());
        // The end-cast text is found anywhere in the window, and clicking it finishes the cast
        // screen.
        AccountTestSupport.findByText(cast.getWindow().getDecorView(), "结束投屏").performClick();
        assertTrue(cast.isFinishing());
    }

    private IBinder binder;
    /**
     * Replaced by each castAndPause call and read by playToTheNext, so the two helpers work on the
     * same TV.
     */
    private l tv;

    @Before
    public void signedInWithCastConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        // Sets the same flag that the introduction's confirm stores, so the screens go ahead
        // without it.
        PrefStore.getInstance().setCastConfirm(true);
        binder = Robolectric.buildService(DLNABrowserService.class).create().get()
                .onBind(new Intent(app, DLNABrowserService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNABrowserService.class), binder);
    }

    /**
     * Builds the screen from the intent `from` recorded, picks the TV in the device list, hands
     * the OK back, checks the TV's url, and clicks play once to pause it. Returns the cast screen,
     * which is still open.
     */
    private Activity castAndPause(Class<? extends Activity> screen, Activity from, String url) {
        tv = new l("uuid:tv-3", "Study TV", "urn:schemas-upnp-org:device:MediaRenderer:1");
        // visible() attaches the window, so views are laid out and measured; the definition
        // button's height check depends on this.
        Activity cast = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        idle();

        // No TV has been chosen yet, so the screen has opened the device list for a result.
        Intent search = shadowOf(cast).getNextStartedActivityForResult().intent;
        ((c) binder).p().addDevice(tv);
        Activity list = Robolectric.buildActivity(com.zaltenex.newclass.cast.CastSearchDeviceActivity.class, search).setup().get();
        idle();
        View row = AccountTestSupport.findByText(list.findViewById(R.id.recycle_view), "Study TV");
        while (!(row.getTag() instanceof PlayerStateSink)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(cast).receiveResult(search, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(url, tv.getAvTransportUri());

        cast.findViewById(R.id.btn_play).performClick();
        idle();
        return cast;
    }

    /**
     * Resumes the paused lesson on a TV that knows its length and lets it play to its end. The TV plays on the next one
     * cast, as a renderer does with media replaced while it plays, and that one is paused.
     */
    private void playToTheNext(Activity cast, String nextUrl) {
        // The 10-second length gives the TV an end to reach. The loop runs one main-looper task at
        // a time, at most 1000, until the TV holds the next url; if the limit is hit first, the
        // assert after the loop fails.
        tv.setDurationMillis(10_000);
        cast.findViewById(R.id.btn_play).performClick();
        for (int i = 0; i < 1000 && !nextUrl.equals(tv.getAvTransportUri()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(nextUrl, tv.getAvTransportUri());
        // Starts the next media on the TV itself, and the play button then pauses it so that pause
        // stores the next lesson.
        tv.play();
        idle();
        cast.findViewById(R.id.btn_play).performClick();
        idle();
    }

    /**
     * Runs the tasks due on the main looper, where the screens post their updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

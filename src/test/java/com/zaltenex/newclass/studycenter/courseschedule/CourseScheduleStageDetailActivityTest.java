/*
 * Tests the schedule stage page: it shows the stage and stores its lessons, shows its first-visit
 * guide once, opens a paragraph exercise, plays a requested lesson, opens that lesson's
 * evaluation, clears progress-bar marks, uploads watch logs and shows progress, derives learned
 * state for live lessons, and lists the catalog and messages. Every test launches the page the
 * same way, through its static start from a bare host activity, and builds it from the intent
 * Robolectric records. Tests that play video mark a Wi-Fi network as connected and register each
 * video URL with ShadowMediaPlayer first. The helpers turn, clickableIn and tap rotate the same
 * page instance and feed it real touch events.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivityTest;
import com.zaltenex.newclass.studycenter.coursedetail.CourseParagraphHomeworkAnswerActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** A schedule stage's page: the stage and its lessons from the stand-in, stored for the schedule. */
@RunWith(RobolectricTestRunner.class)
public class CourseScheduleStageDetailActivityTest {

    /**
     * Runs once for the class, so every test shares one backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    /** The stage and its lessons show and are stored; its first-visit guide, once seen, is not shown again. */
    @Test
    public void showsTheStageAndStoresItsLessons() throws Exception {
        // Schedule 1 and stage 81 here, with the 7001 passed to start, are the same three ids the
        // stored lessons are later queried by.
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        // The two nulls ask for no particular lesson, unlike the later tests that pass hq lesson
        // 6102 with relation 5102.
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, null, null, 0, 0);
        Intent started = shadowOf(schedulePage).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CourseScheduleStageDetailActivity.class, started).setup().visible().get();

        await(() -> texts(page.getWindow().getDecorView()).contains("第一阶段 基础精讲"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("第一阶段 基础精讲"));
        // Argument order is 7001, then schedule 1, then stage 81; the stage is expected to store
        // three lessons.
        List<DBScheduleLesson> stored = ScheduleLessonDbUtils.queryLessonsByStage(7001, 1, 81);
        assertEquals(3, stored.size());

        // the first visit shows the guide; once seen, a second visit shows none
        await(() -> page.getWindow().getDecorView().findViewById(R.id.iv_guide1) != null);
        // A second page built from the same intent stands for a later visit.
        CourseScheduleStageDetailActivity again = Robolectric.buildActivity(CourseScheduleStageDetailActivity.class, started)
                .setup().visible().get();
        // Waiting until a playlist item is current means the page has loaded, so a missing guide
        // below means none is shown rather than not shown yet.
        await(() -> again.mediaController.getCurrentPlayListItem() != null);
        assertEquals(null, again.getWindow().getDecorView().findViewById(R.id.iv_guide1));
    }

    /** A paragraph of the playing lesson that holds an exercise opens it: answered and handed in, the server marks it. */
    @Test
    public void paragraphExerciseIsAnsweredAndHandedIn() throws Exception {
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        // Asks for hq lesson 6102 (relation 5102), so a lesson is playing when the paragraph
        // arrives.
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, 6102, 5102, 0, 0);
        CourseScheduleStageDetailActivity page = Robolectric.buildActivity(CourseScheduleStageDetailActivity.class,
                shadowOf(schedulePage).getNextStartedActivity()).setup().visible().get();
        // The paragraph is handled only after the playlist has a current item, so it belongs to a
        // lesson that is playing.
        await(() -> page.mediaController.getCurrentPlayListItem() != null);

        // A paragraph with contentType 1 and a comma-separated id list in content is the shape
        // this test expects to open an exercise page.
        page.handleParagraphInfo(new Gson().fromJson(
                "{\"id\": 31, \"name\": \"练一练\", \"contentType\": 1, \"content\": \"9001,9002,9003\"}", CSProParagraphInfo.class));
        Intent exercise = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseParagraphHomeworkAnswerActivity.class.getName(), exercise.getComponent().getClassName());
        // Reuses another test's helper to answer the questions and hand them in on the exercise
        // page.
        CSProHomeworkAnswerActivityTest.answerAndHandIn(Robolectric.buildActivity(
                CourseParagraphHomeworkAnswerActivity.class, exercise).setup().visible().get());
    }

    @Test
    public void aNewUserAskingForALessonGetsThatLessonPlayed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Makes a connected Wi-Fi network the active one before the page is built.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // The URL expected for relation 5102, built from the backend's base URL; it is also
        // asserted as the play URL below.
        String url = BackendStandIn.baseUrl() + "/files/videos/5102-md.mp4";
        // Registers a duration of 120000 ms (two minutes) and a preparation delay of 0 for this
        // source; without it the shadow player has no media info for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(120000, 0));
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        // the second lesson (hq lesson 6102, relation 5102), asked for by a user who never chose a definition
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, 6102, 5102, 0, 0);
        Intent started = shadowOf(schedulePage).getNextStartedActivity();
        CourseScheduleStageDetailActivity page =
                Robolectric.buildActivity(CourseScheduleStageDetailActivity.class, started).setup().visible().get();

        // The asserts that follow run once playback has actually begun.
        await(() -> page.mediaController.getCommonVideoView().isPlaying());
        // The requested hq lesson, not the stage's first lesson, is the one playing.
        assertEquals(6102, page.getPlayingLessonId());
        assertEquals(url, page.mediaController.getCurPlayUrl());
        assertTrue(page.mediaController.getCommonVideoView().isPlaying());
    }

    /**
     * A playing stage lesson's settings, opened by finger taps on the video and 设置, hold 评价, which opens the evaluation form
     * for that lesson (hq lesson 6102, the id its evaluation is looked up by), not for the schedule's subject.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePlayingLessonsSettingsOpenTheEvaluation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // Same network and media setup as the test above, so the requested lesson starts playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(BackendStandIn.baseUrl() + "/files/videos/5102-md.mp4")),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, 6102, 5102, 0, 0);
        CourseScheduleStageDetailActivity page = Robolectric.buildActivity(CourseScheduleStageDetailActivity.class,
                shadowOf(schedulePage).getNextStartedActivity()).setup().visible().get();
        await(() -> page.mediaController.getCommonVideoView().isPlaying());

        // a first-visit guide ends as the user taps it
        android.view.ViewGroup decor = (android.view.ViewGroup) page.getWindow().getDecorView();
        // Each pass taps the clickable part of the topmost extra window child, expected to be a
        // guide overlay, until only one child is left; the cap of 12 stops the loop if a tap never
        // removes it.
        for (int i = 0; i < 12 && decor.getChildCount() > 1; i++) {
            tap(clickableIn(decor.getChildAt(decor.getChildCount() - 1)));
        }
        // the controls fade, and a tap on the video brings them back
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        // A real touch on the player, not performClick, so the player's own touch handling brings
        // the controls back.
        tap(page.mediaController);
        // Lets 400 ms pass so the controls are on screen before 设置 is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        AccountTestSupport.tapWord(decor, "设置");
        // The settings open in a dialog, so 评价 is looked for in the latest dialog's window.
        AccountTestSupport.tapWord(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评价");
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateCommitActivity.class.getName(), form.getComponent().getClassName());
        com.zaltenex.newclass.studycenter.coursedetail.bean.SubmitEvaluteInfo info = form.getParcelableExtra("extra_submit_evaluate_info");
        // The form's id must be the hq lesson 6102, not the schedule's category 12.
        assertEquals(6102, info.getId());
    }

    /**
     * A lesson with paragraphs marks them on the progress bar in both orientations; once a lesson
     * without paragraphs plays, turning the device shows no marks of the earlier one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLessonWithoutParagraphsShowsNoMarksOfTheOneBefore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // Both lessons this test plays, 5102 and then 5103, need registered media info.
        for (String video : new String[] {"5102", "5103"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(BackendStandIn.baseUrl() + "/files/videos/" + video + "-md.mp4")),
                    new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, 6102, 5102, 0, 0);
        CourseScheduleStageDetailActivity page = Robolectric.buildActivity(CourseScheduleStageDetailActivity.class,
                shadowOf(schedulePage).getNextStartedActivity()).setup().visible().get();
        // Portrait and landscape marks live in two containers, each from its own module's
        // resources, and each is checked after the matching turn.
        android.view.ViewGroup portraitMarks = page.mediaController.findViewById(R.id.paragraph_portrait_view);
        android.view.ViewGroup landscapeMarks = page.mediaController.findViewById(
                com.lorlanex.android.playercontroller.R.id.paragraph_view);
        // The first lesson has paragraphs, so the portrait bar gets marks.
        await(() -> portraitMarks.getChildCount() > 0);

        turn(page, "+land");
        await(() -> landscapeMarks.getChildCount() > 0);
        assertTrue(landscapeMarks.getChildCount() > 0);
        // Back in portrait so the catalog row for the third lesson can be found and clicked.
        turn(page, "+port");
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("第3讲 借贷记账法"));
        View next = AccountTestSupport.findByText(root, "第3讲 借贷记账法");
        // The text view itself may not take clicks, so the loop climbs to the nearest clickable
        // ancestor, the row.
        while (!next.isClickable()) {
            next = (View) next.getParent();
        }
        next.performClick();
        // The next checks run only once hq lesson 6103 is both current and playing.
        await(() -> page.getPlayingLessonId() == 6103 && page.mediaController.getCommonVideoView().isPlaying());
        // The new lesson has no paragraphs, so the portrait bar must be empty.
        assertEquals(0, portraitMarks.getChildCount());

        turn(page, "+land");
        // Checked right after turn, whose 500 ms of idling is the only wait, so the marks must be
        // gone by then.
        assertEquals(0, landscapeMarks.getChildCount());
    }

    /** The device turns, as the system tells a page that handles the turn itself. */
    private static void turn(Activity page, String orientation) throws Exception {
        // Unlike a controller configurationChange, the activity is not recreated: the page gets
        // the new configuration itself, as a page that handles rotation does.
        RuntimeEnvironment.setQualifiers(orientation);
        android.content.res.Configuration config = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        // The page's resources are updated before the callback, so layout chosen inside
        // onConfigurationChanged sees the new orientation.
        page.getResources().updateConfiguration(config, page.getResources().getDisplayMetrics());
        page.onConfigurationChanged(config);
        // Runs work the page posts during the turn for up to 500 ms of main-looper time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /**
     * Finds where a tap will land: the view itself if it has click listeners or has no children,
     * else the first child found depth-first that has listeners, else the view. A group without
     * listeners holding only a plain text view gets the group back.
     */
    private static View clickableIn(View view) {
        if (view.hasOnClickListeners() || !(view instanceof android.view.ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = clickableIn(((android.view.ViewGroup) view).getChildAt(i));
            if (found.hasOnClickListeners()) {
                return found;
            }
        }
        return view;
    }

    /** A finger's tap at the view's middle. */
    private static void tap(View view) {
        // Tap point is the view's centre in window coordinates: a 360 by 200 view at (0, 100) is
        // tapped at (180, 200).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up 50 ms apart at one point, sent through the root view so normal hit testing
        // picks the receiver.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling the up event posts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Leaving a lesson hands its log to the upload service: run as the system runs it, the log reaches the server and the row shows progress. */
    @Test
    public void aWatchedLessonIsLoggedAndItsRowShowsProgress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(BackendStandIn.baseUrl() + "/files/videos/5103-md.mp4")),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, 6103, 5103, 0, 0);
        org.robolectric.android.controller.ActivityController<CourseScheduleStageDetailActivity> controller =
                Robolectric.buildActivity(CourseScheduleStageDetailActivity.class, shadowOf(schedulePage).getNextStartedActivity()).setup().visible();
        await(() -> controller.get().mediaController.getCommonVideoView().isPlaying());
        // Ten seconds of play time pass before the page is left.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Pausing and stopping the page is what hands the log to the upload service.
        controller.pause().stop();

        // Robolectric only records started services; the loop below takes each recorded start and
        // runs it.
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedService() != null);
        for (Intent upload; (upload = app.getNextStartedService()) != null; ) {
            // Each recorded intent runs in a fresh UploadService, create then one start command
            // with flags 0 and start id 1.
            Robolectric.buildService(com.zaltenex.newclass.service.UploadService.class, upload).create().startCommand(0, 1);
        }
        // The log row reaches the backend under lesson id 9103, not the hq lesson id 6103 the page
        // played.
        await(() -> BackendStandIn.rows("videoLogs").toString().contains("\"lessonId\":\"9103\""));
        // The third stored lesson still shows 0 until the stage is loaded again.
        assertEquals(0, ScheduleLessonDbUtils.queryLessonsByStage(7001, 1, 81).get(2).getStudyProgress());
        // Opening the stage again with no lesson requested reloads and restores its lessons, after
        // which the third one shows progress 1.
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, null, null, 0, 0);
        Robolectric.buildActivity(CourseScheduleStageDetailActivity.class, shadowOf(schedulePage).getNextStartedActivity()).setup().visible();
        await(() -> ScheduleLessonDbUtils.queryLessonsByStage(7001, 1, 81).get(2).getStudyProgress() == 1);
    }

    /** A live lesson whose playback videos are all watched is stored as learned, though its own progress is not. */
    @Test
    public void aLiveLessonWithAllPlaybacksWatchedIsLearned() {
        // The lesson's own progress is 0, while both playback videos in its live detail report 1.
        com.velrono.data.courseschedule.entity.ScheduleLesson live = new Gson().fromJson("{\"id\": 5201, \"relationType\": \"live_lesson\", "
                + "\"studyProgress\": 0, \"liveDetail\": {\"videoInfoList\": [{\"studyProgress\": 1}, {\"studyProgress\": 1}]}}",
                com.velrono.data.courseschedule.entity.ScheduleLesson.class);
        DBScheduleLesson stored = new DBScheduleLesson();
        // Stored with the same ids as the stage tests, 7001, schedule 1, stage 81 and category 12;
        // learned comes from the playbacks, giving 1.
        ScheduleLessonDbUtils.fillLessonFromSchedule(stored, live, 7001, 1, "", 0, "", 81, "", 12, "");
        assertEquals(1, stored.getStudyProgress());
    }

    /** On a phone's screen the catalog lists the stage's lessons, and 留言 lists the lesson's messages. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theCatalogAndTheMessagesShow() throws Exception {
        // A 360 by 640 dp screen sizes the catalog as a phone shows it.
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, null, null, 0, 0);
        CourseScheduleStageDetailActivity page = Robolectric.buildActivity(CourseScheduleStageDetailActivity.class,
                shadowOf(schedulePage).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("第1讲 会计要素") && page.mediaController.getCurrentPlayListItem() != null);
        View lesson = AccountTestSupport.findByText(root, "第1讲 会计要素");
        // The row has laid out with real height and the pager holding the catalog is taller than
        // one row.
        assertTrue(lesson.getHeight() > 0 && page.findViewById(R.id.course_group_view_pager).getHeight() > lesson.getHeight());

        ((TabLayout) page.findViewById(R.id.course_group_frg_tab_layout)).getTabAt(2).select();
        await(() -> texts(root).contains("Remember: assets equal liabilities plus equity."));
        // The tab title carries the message count, two here; the page's texts are the failure
        // message.
        assertTrue(texts(root).toString(), texts(root).contains("留言(2)"));
    }
}

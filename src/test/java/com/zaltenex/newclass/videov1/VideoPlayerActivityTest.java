/*
 * Runs the lesson player under Robolectric against a started backend, with a connected wifi
 * network set as active. The shadow media player is given a 120-second HD file and a 90-second SD
 * file. Every test builds the activity from the same mode 1 intent and waits until the video view
 * reports playing. leaveAt seeks, runs pause, stop and destroy, and then reads the position the
 * record DAO holds for lesson 9301. open builds a fresh activity, which lets tests check what the
 * previous session stored. Other tests drive the controller button, the definition panel, phone
 * call states, the speed button and audio focus.
 */
package com.zaltenex.newclass.videov1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.service.UploadService;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.DaoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

import io.vov.vitamio.widget.VideoView;

/**
 * The video player opens a course lesson (mode 1, as AppNavigator starts it), loads the lesson from
 * the server, plays its HD address and is paused and resumed through its media controller; leaving
 * stores where it stopped, and the next open resumes there.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Both addresses belong to lesson 9301, the lid in lessonIntent; wifiAndMedia registers their
     * durations before each test.
     */
    private static final String HD_URL = "https://video.invalid/lesson/9301-hd.mp4";
    private static final String SD_URL = "https://video.invalid/lesson/9301-sd.mp4";

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Before
    public void wifiAndMedia() {
        Context context = RuntimeEnvironment.getApplication();
        ((HqApp) context).initModulesOnStart();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // 120000 ms shows as 02:00 in the total-time label; the SD file's 90000 ms shows as 01:30
        // once that definition is picked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(HD_URL)),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(SD_URL)),
                new ShadowMediaPlayer.MediaInfo(90000, 0));
    }

    /**
     * Every test opens the same lesson: mode 1, lid 9301 and cid 9201; the saved record is read
     * back under the same 9301.
     */
    private static Intent lessonIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("lid", 9301);
        intent.putExtra("cid", 9201);
        return intent;
    }

    @Test
    public void playsTheLessonAndPausesThroughTheController() throws Exception {
        ActivityController<VideoPlayerActivity> controller =
                Robolectric.buildActivity(VideoPlayerActivity.class, lessonIntent()).setup();
        VideoPlayerActivity activity = controller.get();
        VideoView videoView = activity.findViewById(R.id.surface_videoView);
        // Playback begins only after an asynchronous lesson load, so the test polls isPlaying
        // instead of idling once.
        AccountTestSupport.await(videoView::isPlaying);

        assertTrue(videoView.isPlaying());
        assertEquals("Accounting basics: the balance sheet",
                ((TextView) activity.findViewById(R.id.tv_controller_title)).getText().toString());
        assertEquals("02:00", ((TextView) activity.findViewById(R.id.tv_total_time)).getText().toString());

        // The first click pauses and sets the button's content description to Play; the second
        // click resumes.
        activity.findViewById(R.id.iv_play_pause).performClick();
        assertFalse(videoView.isPlaying());
        assertEquals("Play", activity.findViewById(R.id.iv_play_pause).getContentDescription());
        activity.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(videoView.isPlaying());

        // Seeking to 60000 ms before leaving stores a position in milliseconds that divides down
        // to 60 seconds.
        assertEquals(60, leaveAt(controller, 60000) / 1000);

        // the next open resumes where the lesson was left
        VideoView again = open().findViewById(R.id.surface_videoView);
        // The fresh activity resumes from the stored position, so its current position is again in
        // second 60.
        assertEquals(60, again.getCurrentPosition() / 1000);
    }

    @Test
    public void leavingInTheLastSecondsStartsTheLessonOverNextTime() throws Exception {
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                lessonIntent()).setup();
        AccountTestSupport.await(((VideoView) controller.get().findViewById(R.id.surface_videoView))::isPlaying);
        // 117000 ms is three seconds before the 120000 ms end; the stored position comes back as
        // 0, and the next open starts at second 0.
        assertEquals(0, leaveAt(controller, 117000));
        assertEquals(0, ((VideoView) open().findViewById(R.id.surface_videoView)).getCurrentPosition() / 1000);
    }

    @Test
    public void leavingSendsTheLessonsPlayLogToTheServer() throws Exception {
        // The play-log check runs in a signed-in session; signedOut at the end returns later tests
        // to a signed-out state.
        StudyCenterTestSupport.signIn();
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                lessonIntent()).setup();
        AccountTestSupport.await(((VideoView) controller.get().findViewById(R.id.surface_videoView))::isPlaying);
        // Counting rows first lets the new log be read at index before, after any rows earlier
        // tests left.
        int before = BackendStandIn.rows("videoLogs").size();
        leaveAt(controller, 30000);

        // Leaving records an UploadService start on the activity's shadow; the test creates that
        // service itself and runs one start command so the log reaches the backend.
        Intent upload = shadowOf(controller.get()).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        AccountTestSupport.await(() -> BackendStandIn.rows("videoLogs").size() > before);
        JsonObject sent = BackendStandIn.rows("videoLogs").get(before).getAsJsonObject();
        assertEquals("9301", sent.get("lessonId").getAsString());
        // The log carries the position in seconds: the 30000 ms seek arrives as 30.
        assertEquals("30", sent.get("position").getAsString());
        AccountTestSupport.signedOut();
    }

    @Test
    public void thePickedDefinitionPlaysAndIsKeptForTheNextOpen() throws Exception {
        VideoPlayerActivity activity = open();
        TextView definition = activity.findViewById(R.id.tv_definition);
        // a new user asks for definition 2 (the md address), which the lesson lacks: the player falls back to its hd one
        assertEquals("Ultra HD", definition.getText().toString());

        // Clicking the label opens the definition choices, and tv_definition_standard switches
        // playback to the SD address.
        definition.performClick();
        activity.findViewById(R.id.tv_definition_standard).performClick();
        TextView total = activity.findViewById(R.id.tv_total_time);
        // The switch loads the SD file asynchronously, so the test waits until its 90000 ms
        // duration shows as 01:30.
        AccountTestSupport.await(() -> "01:30".contentEquals(total.getText()));
        assertEquals("SD", definition.getText().toString());
        assertEquals("01:30", total.getText().toString());

        // A new activity shows SD and the SD duration, so the choice outlives the activity that
        // made it.
        VideoPlayerActivity again = open();
        assertEquals("SD", ((TextView) again.findViewById(R.id.tv_definition)).getText().toString());
        assertEquals("01:30", ((TextView) again.findViewById(R.id.tv_total_time)).getText().toString());
    }

    @Test
    public void aCallAfterTheUserPausedDoesNotStartTheLessonAgain() throws Exception {
        VideoPlayerActivity activity = open();
        VideoView videoView = activity.findViewById(R.id.surface_videoView);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // A ring followed by idle while the lesson is playing leaves it playing afterwards.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(videoView.isPlaying());

        // After the user pauses, the same ring-then-idle sequence must leave the lesson paused.
        activity.findViewById(R.id.iv_play_pause).performClick();
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void theSpeedButtonShowsTheQuarterRate() throws Exception {
        TextView speed = open().findViewById(R.id.tv_speed);
        speed.performClick();
        // A single click on the speed button sets its label to 1.25X.
        assertEquals("1.25X", speed.getText().toString());
    }

    @Test
    public void anotherAppDuckingTheAudioPausesTheLesson() throws Exception {
        VideoPlayerActivity activity = open();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener of the player's latest audio focus request directly, with the
        // transient ducking loss another app would cause.
        shadowOf(audio).getLastAudioFocusRequest().listener
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertFalse(((VideoView) activity.findViewById(R.id.surface_videoView)).isPlaying());
    }

    /** Seeks the playing lesson to position, leaves the screen and answers the stored position. */
    private static long leaveAt(ActivityController<VideoPlayerActivity> controller, int position) {
        ((VideoView) controller.get().findViewById(R.id.surface_videoView)).seekTo(position);
        // Runs the work the seek posted before the lifecycle calls, so leaving sees the sought
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving goes through pause, stop and destroy in order, and the DAO is read only
        // afterwards, so it sees what leaving stored.
        controller.pause().stop().destroy();
        // The record is keyed by lesson 9301 and holds milliseconds, as the callers' division by
        // 1000 shows.
        return DaoProvider.getInstance().getVideoRecordDao().getVideoRecord(9301).getPosition();
    }

    /**
     * Builds a new player from the same intent and returns it only once playback has started, so
     * callers read the restored position and definition.
     */
    private static VideoPlayerActivity open() throws InterruptedException {
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, lessonIntent()).setup().get();
        VideoView videoView = activity.findViewById(R.id.surface_videoView);
        AccountTestSupport.await(videoView::isPlaying);
        return activity;
    }
}

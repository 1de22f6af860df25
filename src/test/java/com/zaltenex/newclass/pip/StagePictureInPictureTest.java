/*
 * Opens a course-schedule stage page for a signed-in user and checks that its playing lesson can
 * move into picture-in-picture. Before each test the setup signs in and starts the app modules. It
 * also reports a connected Wi-Fi network, turns on the picture-in-picture system feature and
 * registers the lesson video with ShadowMediaPlayer. The test finds the player by climbing from
 * its bottom controls, waits for playback, brings the faded controls back with a tap and clicks
 * the picture-in-picture button.
 */
package com.zaltenex.newclass.pip;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lorlanex.android.playercontroller.CommonVideoController;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStageDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Picture in picture on a schedule stage's page: a new user's lesson plays, and the window button shrinks
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StagePictureInPictureTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        Context context = RuntimeEnvironment.getApplication();
        ((HqApp) context).initModulesOnStart();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The shadowed package manager reports picture-in-picture support only once this feature
        // is set.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // a new user has stored no clarity: the player's default, 2, plays a lesson's md URL
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(BackendStandIn.baseUrl() + "/files/videos/5101-md.mp4")),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    @Test
    public void thePlayingLessonGoesIntoTheSmallWindow() throws Exception {
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, null, null, 0, 0);
        Intent started = shadowOf(schedulePage).getNextStartedActivity();
        // visible() after setup() also makes the activity's window visible, so the page is shown
        // and not only created.
        Activity page = Robolectric.buildActivity(CourseScheduleStageDetailActivity.class, started).setup().visible().get();
        View controls = page.findViewById(R.id.common_controller_bottom_layout);
        View player = controls;
        // Walks up from the bottom controls to the first ancestor that is a CommonVideoController;
        // controls outside one would climb past the root and fail the cast.
        while (!(player instanceof CommonVideoController)) {
            player = (View) player.getParent();
        }
        CommonVideoController controller = (CommonVideoController) player;
        // The registered media is 120000 ms long with a preparation delay of 0, so playback can
        // begin as soon as the page starts it.
        await(() -> controller.getCommonVideoView().isPlaying());
        assertTrue(controller.getCommonVideoView().isPlaying());
        // the controls shown at the first frame have faded out: a tap on the player brings them back
        await(() -> controls.getVisibility() == View.GONE);
        controller.performClick();
        // Runs the tasks the tap posted to the main looper, so the controls are back before the
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.iv_portrait_pip).performClick();

        assertTrue(page.isInPictureInPictureMode());
    }
}

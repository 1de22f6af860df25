/*
 * Drives the interactive lesson screens under Robolectric against the shared test backend. One
 * test goes from a lesson's task list to the video screen, then steps the main looper's clock to
 * watch the choice game appear and survive a restart of the screen. The other test follows the
 * course list route to a lesson. Setup runs before each test, so every screen sees a connected
 * Wi-Fi network, an opened database and a shadow media player that knows the lesson's video. The
 * helper idle advances the paused main looper by whole seconds, and most waits call it with zero
 * inside AccountTestSupport.await so queued tasks run without the clock moving.
 */
package com.zaltenex.newclass.interactivelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.item.LessonInfoItem;
import com.zaltenex.newclass.interactivelesson.adapter.item.TaskItem;
import com.zaltenex.newclass.interactivelesson.video.widget.BaseVideoView;
import com.zaltenex.newclass.utils.RouteNavigator;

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
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/**
 * Interactive lessons: the course list opened by its route lists the product's lessons. Video task:
 * the task list opens the video screen, the video plays from the server's first definition,
 * reaching a paragraph's start second lays its choice game over it, and leaving during the game
 * brings the next open back to that interaction.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveLessonVideoTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; both tests read their lessons, tasks and video from it.
        AccountTestSupport.startBackend();
    }

    @Before
    public void wifiAndMedia() {
        Context context = RuntimeEnvironment.getApplication();
        // the policy was accepted: the app opens its database
        ((HqApp) context).initModulesOnStart();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network as the active one, for any screen that checks
        // connectivity before loading.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // MediaInfo gives a duration of 20000 ms and a preparation delay of 0, so the shadow
        // player prepares at once and the screen can show 00:20 as the total time. The URI must
        // match the data source the screen hands the player, since the shadow looks media up by
        // data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse("video/8501-sd.mp4")),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        // the choice game's "ready" sound has an empty path, which a device's player refuses
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("no sound file"));
    }

    @Test
    public void videoTaskPlaysShowsTheChoiceGameAndResumesAtIt() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Lesson 8202 is the lesson the course list route opens in the other test. start only
        // records an intent on the host, so the task list is built from the next started activity.
        InteractiveLessonTaskListActivity.start(home, 8202);
        InteractiveLessonTaskListActivity taskList = Robolectric.buildActivity(InteractiveLessonTaskListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup list = taskList.findViewById(R.id.recycler_view);
        // idle(0) runs the tasks already due on the main looper, letting the list bind the
        // server's rows between checks without moving the clock.
        AccountTestSupport.await(() -> {
            idle(0);
            return findTask(list) != null;
        });
        findTask(list).performClick();

        Intent intent = shadowOf(taskList).getNextStartedActivity();
        // The video id is read with 0 as the default, so an absent extra fails the comparison.
        assertEquals(8501L, intent.getLongExtra("videoId", 0));
        ActivityController<InteractiveLessonVideoViewActivity> controller =
                Robolectric.buildActivity(InteractiveLessonVideoViewActivity.class, intent).setup().visible();
        InteractiveLessonVideoViewActivity video = controller.get();
        BaseVideoView videoView = video.findViewById(R.id.baseVideoView);
        AccountTestSupport.await(() -> {
            idle(0);
            return videoView.getState() == BaseVideoView.STATE_STARTED;
        });
        // One second into playback no paragraph has started yet, so the game view is not in the
        // hierarchy at all.
        idle(1);
        assertEquals("00:20", ((TextView) video.findViewById(R.id.text_total_time)).getText().toString());
        assertNull(video.findViewById(R.id.game_view));

        // Four seconds in, past the paragraph's start second, the game view has been added and is
        // visible.
        idle(3);
        assertNotNull(video.findViewById(R.id.game_view));
        assertEquals(View.VISIBLE, video.findViewById(R.id.game_view).getVisibility());
        // once the options show, the countdown is one bar of two halves side by side
        idle(2);
        View left = video.findViewById(R.id.time_progress_left);
        View right = video.findViewById(R.id.time_progress_right);
        assertTrue(left.getWidth() > 0 && left.getRight() <= right.getLeft() && left.getTop() == right.getTop());

        // leaving while the game shows keeps it: the next open goes back to that interaction
        controller.pause().stop().destroy();
        InteractiveLessonVideoViewActivity again =
                Robolectric.buildActivity(InteractiveLessonVideoViewActivity.class, intent).setup().get();
        BaseVideoView againView = again.findViewById(R.id.baseVideoView);
        AccountTestSupport.await(() -> {
            idle(0);
            return againView.getState() == BaseVideoView.STATE_STARTED;
        });
        assertNotNull(again.findViewById(R.id.game_view));
        // Playback resumes at or after 3000 ms rather than from zero, which ties the restored game
        // to its place in the video.
        assertTrue(againView.getCurrentPosition() >= 3000);
    }

    @Test
    public void courseListRouteShowsTheLessonsAndOpensOnesTasks() throws Exception {
        Activity goods = Robolectric.buildActivity(Activity.class).setup().get();
        // 8101 is the product id; the route must resolve to InteractiveCourseListActivity.
        RouteNavigator.startInteractiveCourseList(goods, 8101);
        Intent intent = shadowOf(goods).getNextStartedActivity();
        assertEquals(InteractiveCourseListActivity.class.getName(), intent.getComponent().getClassName());
        InteractiveCourseListActivity list = Robolectric.buildActivity(InteractiveCourseListActivity.class, intent)
                .setup().get();
        View root = list.getWindow().getDecorView();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "Colours") != null);
        View colours = AccountTestSupport.findByText(root, "Colours");
        // Climbs from the title's text view to the ancestor tagged with a LessonInfoItem, the row
        // that handles the click.
        while (!(colours.getTag() instanceof LessonInfoItem)) {
            colours = (View) colours.getParent();
        }
        colours.performClick();
        // The lesson id travels as an int extra, while the video id above is a long.
        assertEquals(8202, shadowOf(list).getNextStartedActivity().getIntExtra("lessonId", 0));
    }

    /**
     * Depth-first search for the first view tagged with a TaskItem, testing each child before its
     * descendants. It returns null until a row has been bound, which the await above relies on.
     */
    private static View findTask(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof TaskItem) {
                return child;
            }
            if (child instanceof ViewGroup && findTask((ViewGroup) child) != null) {
                return findTask((ViewGroup) child);
            }
        }
        return null;
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock by the given seconds and runs every task that
        // falls due; zero runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

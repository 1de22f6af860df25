/*
 * Drives the video row view under Robolectric, idling the main looper after each step that posts
 * work. The first test registers a 95-second media entry with the shadow media player and stores
 * definition 3 as the preference. It then starts an item offering only that definition and checks
 * that playback waits behind the mobile-network notice until the continue button is clicked. The
 * second test picks a speed in the horizontal controller's panel and checks that starting another
 * item keeps both the speed label and the video view's play rate.
 */
package com.zaltenex.newclass.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.playercontroller.CommonVideoView;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;
import com.zaltenex.newclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import base.BasePlayListItem;
import base.VideoDefinition;

/**
 * The video row player (a question's analysis video): on mobile data it asks before playing; once
 * allowed it plays the item at the chosen definition.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoItemViewTest {

    @Test
    public void asksOnMobileDataThenPlaysTheChosenDefinition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://media.test/analysis-sd.mp4";
        // Registers the SD address with the shadow player, with a 95000 ms duration and no
        // preparation delay, so it can be prepared and later reports that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(95000, 0));
        // the user picked SD in the player's definition panel
        PlayerPrefs.setDefinition(activity, 3);

        VideoItemView view = new VideoItemView(activity);
        activity.setContentView(view);
        BasePlayListItem item = new BasePlayListItem();
        // The item's only definition is 3, the same as the stored preference, so the duration
        // asserted below comes from this address.
        item.addSupportVideoDefinition(new VideoDefinition(3, url));
        view.startPlay(item);
        // Runs what startPlay posted, so the notice and the playing state are settled before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // on mobile data the player asks first; continuing allows it and plays
        CommonVideoView videoView = view.findViewById(R.id.common_surface_videoView);
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, view.findViewById(R.id.course_video_mobile_net_notice_root_view).getVisibility());
        view.findViewById(R.id.course_video_mobile_net_continue_view).performClick();
        // idleFor also moves the clock two seconds forward, letting delayed tasks queued by the
        // click run before playback is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(videoView.isPlaying());
        assertEquals(95000, videoView.getDuration());
    }

    @Test
    public void aChosenSpeedStaysWhenTheNextLessonLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoItemView view = new VideoItemView(activity);
        activity.setContentView(view);
        BasePlayListItem lesson = new BasePlayListItem();
        lesson.addSupportVideoDefinition(new VideoDefinition(2, "https://media.test/lesson-1.mp4"));
        view.startPlay(lesson);
        // Continuing past the mobile-network notice here leaves the notice hidden when the next
        // item starts, which the GONE assertion below relies on.
        view.findViewById(R.id.course_video_mobile_net_continue_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView speed = view.findViewById(R.id.tv_horizontal_controller_speed);
        speed.performClick();
        android.view.ViewGroup panel = view.findViewById(R.id.course_horizontal_video_speed_root_view);
        // Child index 4 of the speed panel is the 1.5X entry, as the label assertion confirms.
        panel.getChildAt(4).performClick();   // 1.5X
        assertEquals("1.5X", speed.getText().toString());

        BasePlayListItem next = new BasePlayListItem();
        next.addSupportVideoDefinition(new VideoDefinition(2, "https://media.test/lesson-2.mp4"));
        view.startPlay(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.findViewById(R.id.course_video_mobile_net_notice_root_view).getVisibility());
        assertEquals("1.5X", speed.getText().toString());
        // A zero delta requires the play rate to be exactly 1.5f after the next item starts, not
        // just the label text.
        assertEquals(1.5f, ((CommonVideoView) view.findViewById(R.id.common_surface_videoView)).getCurrentPlayRate(), 0f);
    }
}

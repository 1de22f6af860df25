/*
 * Checks that a list row, given a play item with one video definition, starts that video through
 * playFromPosition, and that after a pause it resumes from a requested offset. The URL is
 * registered with ShadowMediaPlayer as 60-second media so that preparation succeeds. The main
 * looper is idled after each call so the posted playback work runs.
 */
package com.lorlanex.android.playercontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import base.IBaseVideoView;
import base.ListVideoPlayItem;
import base.VideoDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** List video job: a row opens its video, then resumes it at the position the list asks for. */
@RunWith(RobolectricTestRunner.class)
public class ListVideoItemViewTest {

    @Test
    public void aLoadedRowResumesAtTheAskedPosition() {
        String url = "https://example.test/video/1.mp4";
        // The 60000 ms duration given here is the value checked later through getDuration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListVideoItemView row = new ListVideoItemView(activity);
        ListVideoPlayItem item = new ListVideoPlayItem();
        item.addSupportVideoDefinition(new VideoDefinition(1, url));
        row.setPlayItem(item);

        row.playFromPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The video view is reached through the row's mediaController field.
        IBaseVideoView video = row.mediaController.getCommonVideoView();
        assertTrue(video.isPlaying());
        assertEquals(60000, video.getDuration());

        // paused by the user, the loaded row resumes where the list asks
        video.pause();
        row.playFromPosition(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
        // The check uses at least 5000 rather than an exact value, because playback may have moved
        // past the seek point by the time it runs.
        assertTrue(video.getCurrentPosition() >= 5000);
    }
}

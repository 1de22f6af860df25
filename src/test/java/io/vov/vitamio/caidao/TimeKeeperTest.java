/*
 * Drives TimeKeeper with Robolectric's system clock; advance moves it by whole seconds, and the
 * video view is a lambda returning a fixed position. The first test checks the counted duration
 * across resume, pause, a repeated pause and reset. The second checks that after a reset with no
 * view, the play time comes from the view set next.
 */
package io.vov.vitamio.caidao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The play-time keeper counts only while playback runs, and a reset starts it from zero. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeKeeperTest {

    @Test
    public void countsOnlyWhilePlayingAndResets() {
        TimeKeeperBean bean = new TimeKeeperBean();
        bean.setLessonId(5);
        TimeKeeper keeper = new TimeKeeper(bean);
        // The view lambda always returns 30000 ms, which the bean's current position takes up
        // below.
        keeper.setVideoView(() -> 30_000L);

        keeper.resume();
        advance(4);
        keeper.pause();
        advance(10);
        // A second pause while already paused adds nothing: the 4 playing seconds count, and the
        // 10 paused seconds don't.
        keeper.pause();
        assertEquals(4_000L, keeper.getDuration());

        keeper.resume();
        advance(1);
        // Resuming adds the next second to the earlier four, giving 5000 ms.
        assertEquals(5_000L, keeper.getDuration());
        assertEquals(30_000L, keeper.getTimeKeeperBean().getCurrentPosition());

        keeper.reset();
        advance(3);
        // reset drops the count to zero, and the 3 seconds after it are not counted either.
        assertEquals(0L, keeper.getDuration());
    }

    @Test
    public void aResetWithoutAViewCountsTheNextPlayFromZero() {
        TimeKeeperBean bean = new TimeKeeperBean();
        bean.setCurrentPosition(50_000L);
        TimeKeeper keeper = new TimeKeeper(bean);
        keeper.reset();
        keeper.setVideoView(() -> 20_000L);
        // The bean's old 50000 ms position does not survive the reset; the play time comes from
        // the view set afterwards.
        assertEquals(20_000L, keeper.getVideoPlayTime());
    }

    private static void advance(int seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }
}

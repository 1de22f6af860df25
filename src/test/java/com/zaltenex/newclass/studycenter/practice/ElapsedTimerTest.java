/*
 * Starts an ElapsedTimer with nothing configured beyond a listener, then advances the paused main
 * looper by 3.5 seconds so the timer's posted ticks run. It checks that onFinish never fired, that
 * at least 3000 ms have elapsed, and that the display truncates to whole seconds: 3500 ms shows as
 * 00:00:03.
 */
package com.zaltenex.newclass.studycenter.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The answer and countdown timers: a plain timer counts up from zero and keeps ticking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElapsedTimerTest {

    @Test
    public void aNewTimerCountsUpFromZero() {
        // A one-element array lets the anonymous listener record the call from inside its method.
        boolean[] finished = {false};
        ElapsedTimer timer = new ElapsedTimer();
        timer.setListener(new ElapsedTimer.TimerListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        assertFalse(finished[0]);
        assertTrue(timer.getElapsedMillis() >= 3000);
        assertEquals("00:00:03", timer.formatElapsed());
        // Stops the ticking that start began.
        timer.stop();
    }
}

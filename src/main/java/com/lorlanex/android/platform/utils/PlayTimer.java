package com.lorlanex.android.platform.utils;

import android.os.SystemClock;

/**
 * A stopwatch of play time: counts while resumed, holds while paused or stopped.
 */
public class PlayTimer {

    private long duration;
    private long resumedAt = -1;

    public void resume() {
        if (resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (resumedAt >= 0) {
            duration += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }

    public void stop() {
        pause();
    }

    public void reset() {
        duration = 0;
        if (resumedAt >= 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public boolean isPaused() {
        return resumedAt < 0;
    }

    /** The time counted so far, in milliseconds. */
    public long getDuration() {
        return resumedAt < 0 ? duration : duration + SystemClock.elapsedRealtime() - resumedAt;
    }
}

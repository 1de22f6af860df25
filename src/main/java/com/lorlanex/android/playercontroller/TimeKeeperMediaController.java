/*
 * Forwards playback hooks of CommonVideoController to an optional TimeKeeper. Time updates reset
 * its start time, seeks and resumes resume it, a lock change marks it completed, and destruction
 * destroys it after the superclass.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.caidao.TimeKeeper;

/**
 * 带计时器的播放控制器
 *
 */
public class TimeKeeperMediaController extends CommonVideoController {


    public TimeKeeperMediaController(Context context) {
        this(context, null);
    }

    public TimeKeeperMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTimeUpdated(long currentPosition) {
        if (timeKeeper != null) {
            // Each update moves the keeper's start time to the current playback position.
            timeKeeper.resetStartTime(currentPosition);
        }
    }

    @Override
    public void onSeekStarted(long seekPosition) {
        if (timeKeeper != null) {
            timeKeeper.resume();
        }
    }

    private TimeKeeper timeKeeper;

    public TimeKeeper getTimeKeeper() {
        return timeKeeper;
    }

    @Override
    public void onLockStateChanged() {
        if (timeKeeper != null) {
            timeKeeper.completed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeKeeper != null) {
            timeKeeper.onDestroy();
        }
    }

    @Override
    public void onResumeHook() {
        if (timeKeeper != null) {
            timeKeeper.resume();
        }
    }

    public void setTimeKeeper(TimeKeeper timeKeeper) {
        this.timeKeeper = timeKeeper;
        // There is no null check here, so passing null throws; the inherited videoView is attached
        // at the moment of the call.
        this.timeKeeper.setVideoView(videoView);
    }
}

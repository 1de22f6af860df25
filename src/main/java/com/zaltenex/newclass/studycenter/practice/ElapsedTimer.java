/*
 * Measures time counting up, or counts a starting value down to zero, by adding or subtracting
 * real-time deltas on each handler tick. start posts an immediate tick. Each tick updates
 * elapsedMillis from lastTickTime, reports it to the listener and queues the next tick. stop sets
 * paused and drops queued ticks but keeps elapsedMillis, so a later start resumes from that value.
 */
package com.zaltenex.newclass.studycenter.practice;

import android.os.Message;
import android.os.SystemClock;

import com.lorlanex.android.platform.utils.WeakHandler;

public class ElapsedTimer {
    public static final int MODE_COUNT_UP = 1;
    public static final int MODE_COUNT_DOWN = 2;

    private static final int MSG_TICK = 1;

    /**
     * Starts true so that the first start call is not ignored.
     */
    private boolean paused = true;
    private long elapsedMillis = 0;
    private long intervalMillis = 1000;
    private long lastTickTime;
    private int mode = MODE_COUNT_UP; // 默认是计时，另可倒计时，不可到负数

    private TickHandler handler;
    private TimerListener listener;

    public ElapsedTimer() {
        handler = new TickHandler(this);
    }

    /**
     * duration is taken in milliseconds and becomes the starting elapsedMillis.
     */
    public ElapsedTimer(int duration) {
        this();
        this.elapsedMillis = duration;
    }

    public void start() {
        if (!paused) {
            return;
        }
        paused = false;
        // Resetting the reference time here keeps the paused interval out of the next delta.
        lastTickTime = SystemClock.elapsedRealtime();
        handler.sendSignalMessage(handler.obtainMessage(MSG_TICK));
    }

    public void stop() {
        paused = true;
        handler.removeMessages(MSG_TICK);
    }

    public String formatElapsed() {
        // Example: 3,725,000 ms is 3725 s, which gives 62 minutes and 5 seconds, then 1 hour and 2
        // minutes, formatted as "01:02:05".
        int seconds = (int)(elapsedMillis / 1000);
        int minute = seconds / 60;
        int secs = seconds % 60;
        int hour = minute / 60;
        minute = minute % 60;
        hour = hour % 60;
        return String.format("%02d:%02d:%02d", hour, minute, secs);
    }

    private static class TickHandler extends WeakHandler<ElapsedTimer> {
        public TickHandler(ElapsedTimer owner) {
            super(owner);
        }

        @Override
        protected void handleMessage(ElapsedTimer owner, Message msg) {
            // A tick already dispatched after stop is ignored here, and a null owner is ignored
            // too.
            if (owner == null || owner.paused) {
                return;
            }

            if (owner.mode == MODE_COUNT_UP) {
                owner.elapsedMillis += (SystemClock.elapsedRealtime() - owner.lastTickTime);
            } else if (owner.mode == MODE_COUNT_DOWN) {
                owner.elapsedMillis -= (SystemClock.elapsedRealtime() - owner.lastTickTime);
                if (owner.elapsedMillis < 0) {
                    owner.elapsedMillis = 0;
                }
            }
            owner.lastTickTime = SystemClock.elapsedRealtime();

            long lastTick = SystemClock.elapsedRealtime();
            if (owner.listener != null) {
                owner.listener.onTick(owner.elapsedMillis);
            }
            // Time spent in onTick is subtracted from the next delay so ticks stay on the interval
            // grid.
            long callbackCost = SystemClock.elapsedRealtime() - lastTick;
            // Count-up ticks are always rescheduled; count-down ticks only while elapsedMillis is
            // positive, and at zero the listener gets onFinish and no further tick is queued.
            if (owner.mode == MODE_COUNT_UP || owner.elapsedMillis > 0) {
                long delay = owner.intervalMillis - callbackCost;
                // If the callback took longer than one interval, whole intervals are added: with
                // 1000 ms and a 1300 ms callback, -300 becomes 700.
                while (delay < 0) {
                    delay += owner.intervalMillis;
                }
                sendSignalMessageDelayed(obtainMessage(MSG_TICK), delay);
            } else {
                if (owner.listener != null) {
                    owner.listener.onFinish();
                }
            }
        }
    }

    /**
     * Any value other than the two MODE constants leaves elapsedMillis unchanged on each tick, and
     * ticks then continue only while it is positive.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * Must be positive, or the catch-up loop in the handler cannot bring the delay to a
     * non-negative value.
     */
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }

    /**
     * The default no-op bodies let subclasses override only the callbacks they need.
     */
    public static abstract class TimerListener {
        public void onTick(long elapsedMillis){}
        public void onFinish(){}
    }
}

/*
 * Repeats a callback on the main thread. start() posts one tick at once, and each handled tick
 * calls onTick and then schedules the next one after intervalMillis, until stop() is called.
 */
package com.lorlanex.android.dlna;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DelayedRepeater {

    private static final int MSG_TICK = 1;

    private long intervalMillis = 1000;

    private boolean stopped = false;

    public interface TickListener {
        void onTick();
    }

    private TickListener listener;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TICK) {
                // This check also drops a tick that is already being dispatched when stop() runs,
                // so nothing is rescheduled once the repeater is stopped.
                if (stopped) {
                    return;
                }
                if (listener != null) {
                    listener.onTick();
                }
                scheduleNext();
            }
        }
    };

    public DelayedRepeater() {
    }

    public DelayedRepeater(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    private void cancelMessages() {
        handler.removeMessages(MSG_TICK);
    }

    private void scheduleNext() {
        // Removing pending ticks first keeps at most one queued. With the default 1000 ms, start()
        // gives ticks near 0, 1000 and 2000 ms instead of chains that overlap.
        cancelMessages();
        handler.sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void start() {
        stopped = false;
        cancelMessages();
        handler.sendEmptyMessage(MSG_TICK);
    }

    public void stop() {
        stopped = true;
        cancelMessages();
    }
}

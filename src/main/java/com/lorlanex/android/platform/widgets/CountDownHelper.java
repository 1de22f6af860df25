/*
 * Wraps a platform CountDownTimer in a restartable counter. run is the one place a timer is made:
 * it cancels any running one, clears the flags and records the start time. The timer's callbacks
 * keep millisLeft current and forward to the abstract onTick and onFinish.
 */
package com.lorlanex.android.platform.widgets;

import android.os.CountDownTimer;

/**
 * A countdown that can be picked up again: cancel() before the end keeps the time left, and
 * resume() counts on from there. start() always begins from the full time.
 */
public abstract class CountDownHelper {

    private final long millisInFuture;
    private final long countDownInterval;
    private long millisLeft;
    private CountDownTimer timer;
    private boolean paused;
    private boolean finished;

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisLeft = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        run(millisInFuture);
    }

    public void resume() {
        if (paused) {
            run(millisLeft);
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // A cancel after the timer finished finds timer already null and changes nothing, so
            // paused can only become true for an unfinished count.
            paused = !finished;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isFinished() {
        return finished;
    }

    private void run(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        paused = false;
        finished = false;
        millisLeft = millis;
        timer = new CountDownTimer(millis, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Resume restarts from the last tick's value, so time between that tick and cancel
                // is counted again; e.g. 10000 ms at 1000 ms steps, cancelled after the 7000 tick,
                // resumes with 7000.
                millisLeft = millisUntilFinished;
                CountDownHelper.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                millisLeft = 0;
                finished = true;
                CountDownHelper.this.onFinish();
            }
        };
        timer.start();
    }
}

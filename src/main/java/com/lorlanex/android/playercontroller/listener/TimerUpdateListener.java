package com.lorlanex.android.playercontroller.listener;

/**
 * Told the play position on each progress tick of a course player's controller.
 */
public interface TimerUpdateListener {

    void onTimerUpdate(long position);
}

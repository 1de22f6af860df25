package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The exam channel's floating activity button. While the page is dragged it slides half out past
 * the right edge; once scrolling rests it comes back after a short delay.
 */
public class ActivityImageView extends ImageView {

    private static final long RESET_DELAY = 1000;
    private static final long ANIMATE_DURATION = 300;

    private final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            startFloatAnimate(false);
        }
    };

    public ActivityImageView(Context context) {
        this(context, null);
    }

    public ActivityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the button half out (hide) or back into place. */
    public void startFloatAnimate(boolean hide) {
        animate().cancel();
        animate().translationX(hide ? getWidth() / 2f : 0f).setDuration(ANIMATE_DURATION).start();
    }

    /** Brings the button back after the delay, unless a new drag cancels it first. */
    public void startResetFloatButton() {
        removeAnimatorMessage();
        postDelayed(resetTask, RESET_DELAY);
    }

    public void removeAnimatorMessage() {
        removeCallbacks(resetTask);
    }
}

// Stand-in for the Vitamio player library's animation helper: the slides that bring the player
// controller's top and bottom bars in and out (view animations, and animators of the bottom bar).
package io.vov.vitamio.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public final class AnimationUtils {

    private AnimationUtils() {
    }

    /** Slides down from above its own height into place. */
    public static TranslateAnimation getTopInAnimation(long duration) {
        return slide(-1f, 0f, duration);
    }

    /** Slides up out of view by its own height plus the given extra pixels (the status bar). */
    public static TranslateAnimation getTopOutAnimation(final float extraDistance, long duration) {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, 0f) {
            private float distance;

            @Override
            public void initialize(int width, int height, int parentWidth, int parentHeight) {
                super.initialize(width, height, parentWidth, parentHeight);
                distance = height + extraDistance;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                t.getMatrix().setTranslate(0f, -distance * interpolatedTime);
            }
        };
        animation.setDuration(duration);
        return animation;
    }

    /** Slides up from below into place. */
    public static TranslateAnimation getBottomInAnimation(long duration) {
        return slide(1f, 0f, duration);
    }

    /** Slides down out of view. */
    public static TranslateAnimation getBottomOutAnimation(long duration) {
        return slide(0f, 1f, duration);
    }

    /** Slides the view up from below its own height into place. */
    public static ObjectAnimator getBottomInAnimator(Context context, View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0f);
        animator.setDuration(duration);
        return animator;
    }

    /** Slides the view down by its own height. */
    public static ObjectAnimator getBottomOutAnimator(Context context, View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.getHeight());
        animator.setDuration(duration);
        return animator;
    }

    private static TranslateAnimation slide(float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}

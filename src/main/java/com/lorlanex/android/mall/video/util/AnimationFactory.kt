/*
 * Builds a new, preconfigured view animation on each call, with no shared state. Scale and rotate
 * pivot on the view's centre; scale and translate slow toward the end through
 * DecelerateInterpolator, while rotate and alpha keep the default interpolator.
 */
package com.lorlanex.android.mall.video.util

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object AnimationFactory {

    fun createScaleAnimation(duration: Long, from: Float, to: Float, startOffset: Long): ScaleAnimation {
        // Both axes use from and to, so the scale is uniform; from 0.8 to 1.0 grows the view from
        // 80% to full size around its centre.
        val animation = ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.startOffset = startOffset
        animation.interpolator = DecelerateInterpolator()
        animation.duration = duration
        return animation
    }

    fun createRotateAnimation(duration: Long, from: Int, to: Float): RotateAnimation {
        val animation = RotateAnimation(from.toFloat(), to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = duration
        return animation
    }

    fun createTranslateAnimation(duration: Long, fromXDelta: Float, toXDelta: Float, fromYDelta: Float, toYDelta: Float, startOffset: Long): TranslateAnimation {
        // This four-argument constructor treats the deltas as absolute pixels.
        val animation = TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta)
        animation.duration = duration
        animation.interpolator = DecelerateInterpolator()
        animation.startOffset = startOffset
        return animation
    }

    /**
     * Unlike the other builders, duration comes after the from and to values here.
     */
    fun createAlphaAnimation(from: Float, to: Float, duration: Long, startOffset: Long): AlphaAnimation {
        val animation = AlphaAnimation(from, to)
        animation.duration = duration
        animation.startOffset = startOffset
        return animation
    }
}

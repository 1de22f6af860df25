package com.zaltenex.newclass.ui.home.mall.fragment

import android.animation.ValueAnimator
import android.view.View

/** Scales a tab view with the animator's value as the selected tab shrinks back to size. */
class TabScaleDownListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}

/** Scales a tab view with the animator's value as the unselected tab grows. */
class TabScaleUpListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}

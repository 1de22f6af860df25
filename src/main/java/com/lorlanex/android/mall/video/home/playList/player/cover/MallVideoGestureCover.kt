/*
 * Turns taps on the cover's root view into player actions and shows or hides a play icon when
 * certain player events arrive. Every touch on the root is fed to a GestureDetector. A confirmed
 * single tap is offered to `listener` first; if the listener does not consume it, the cover calls
 * `g(null)` while MallVideoPlayer reports playing, or `e(null)` otherwise. Double taps are offered
 * to the listener and are consumed either way. `a(context)` must run first, because it creates
 * `binding` and then wires up the gestures that depend on it. A helper can also float a like image
 * up from a touch point and remove it when its animation ends.
 */
package com.lorlanex.android.mall.video.home.playList.player.cover

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lorlanex.android.mall.video.R
import com.lorlanex.android.mall.video.binding.CoverGestureViewBinding
import com.lorlanex.android.mall.video.util.AnimationFactory
import com.lorlanex.android.mall.video.home.player.playback.MallVideoPlayer
import java.util.Random
import playerbase.receiver.BaseCover

class MallVideoGestureCover(context: Context?) : BaseCover(context) {

    /**
     * Assigned only in `a(context)`; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CoverGestureViewBinding
    private var detector: GestureDetector? = null
    /**
     * Width and height of the like image, in pixels, because RelativeLayout.LayoutParams takes
     * pixel sizes. It also sets the image's offset from the touch point.
     */
    private val likeSize = 330
    /**
     * One of these three values is picked at random for each like and passed to the rotation
     * animation.
     */
    private val shakeOffsets = intArrayOf(-30, 0, 30)
    /**
     * Gets the first chance at every tap. Returning true from `onSingleTap` skips the cover's own
     * `g`/`e` call.
     */
    var listener: OnGestureTapListener? = null

    private var enabled = false

    private fun setupGestures() {
        // `onSingleTapConfirmed` fires only once the double-tap timeout passes without a second
        // tap, so a double tap never also triggers the single-tap action.
        detector = GestureDetector(object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                listener?.let {
                    if (it.onDoubleTap(e)) return true
                }
                // The double tap counts as handled even when there is no listener or the listener
                // returns false.
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                listener?.let {
                    if (it.onSingleTap(e)) return true
                }
                // The choice depends on the player singleton's state at the moment the tap is
                // confirmed.
                if (MallVideoPlayer.getInstance().isPlaying()) {
                    this@MallVideoGestureCover.g(null)
                } else {
                    this@MallVideoGestureCover.e(null)
                }
                return true
            }
        })

        binding.root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                detector?.onTouchEvent(event!!)
                // Returning true claims the whole gesture from ACTION_DOWN onward. If it returned
                // false, the detector would never see the later events and could detect no taps.
                return true
            }
        })
    }

    override fun g(): Int {
        return d(8)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99006 -> binding.playIcon.visibility = View.GONE
            -99005 -> binding.playIcon.visibility = View.VISIBLE
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    protected override fun i() {
        // Hides the icon before delegating, so the cover never keeps a stale icon from an earlier
        // state.
        binding.playIcon.visibility = View.GONE
        super.i()
    }

    /**
     * Worked example: a touch at (500, 800) gives leftMargin 500 − 165 = 335 and topMargin 800 −
     * 330 = 470. The image is centred horizontally on the touch, and its bottom edge sits at the
     * touch point.
     */
    private fun showLikeAnimation(event: MotionEvent) {
        val likeView: ImageView = ImageView(c())
        likeView.setImageResource(R.drawable.mall_video_like_fill_ic)
        // The image is added with default params and then given RelativeLayout params, so the
        // margins take effect only if the root is a RelativeLayout.
        binding.root.addView(likeView)
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(likeSize, likeSize)
        params.leftMargin = (event.x.toInt() - likeSize / 2).toInt()
        params.topMargin = (event.y.toInt() - likeSize).toInt()
        likeView.layoutParams = params
        startLikeAnimation(likeView)
    }

    private fun startLikeAnimation(likeView: View) {
        // Passing true makes all child animations share the set's interpolator. The set ends when
        // its longest child ends.
        val animationSet = AnimationSet(true)

        animationSet.addAnimation(
            AnimationFactory.createRotateAnimation(
                0L, 0, shakeOffsets[Random().nextInt(shakeOffsets.size)].toFloat()
            )
        )
        animationSet.addAnimation(AnimationFactory.createScaleAnimation(100L, 2f, 1f, 0L))
        animationSet.addAnimation(AnimationFactory.createAlphaAnimation(0f, 1f, 100L, 0L))
        animationSet.addAnimation(AnimationFactory.createScaleAnimation(500L, 1f, 1.8f, 300L))
        animationSet.addAnimation(AnimationFactory.createAlphaAnimation(1f, 0f, 500L, 300L))
        animationSet.addAnimation(
            AnimationFactory.createTranslateAnimation(
                500L, 0f, 0f, 0f, -400f, 300L
            )
        )

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // 动画结束后移除likeView
                Handler().post(object : Runnable {
                    override fun run() {
                        binding.root.removeView(likeView)
                    }
                })
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        likeView.startAnimation(animationSet)
    }

    override fun a(context: Context?): View {
        // Inflation has to come before `setupGestures()`, which attaches the touch listener to
        // `binding.root`.
        binding = CoverGestureViewBinding.inflate(LayoutInflater.from(context))
        setupGestures()
        return binding.root
    }

    interface OnGestureTapListener {
        fun onSingleTap(event: MotionEvent): Boolean
        fun onDoubleTap(event: MotionEvent): Boolean
    }

}

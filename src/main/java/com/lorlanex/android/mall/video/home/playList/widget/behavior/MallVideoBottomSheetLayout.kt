/*
 * Hosts a comment layout in a bottom sheet and resizes a video container as the sheet moves.
 * setVideoLayout records the sheet's first geometry and the container's height. Each later move
 * goes through onLocationChangeListener, which shrinks or restores the container and notifies
 * onVideoHeightChangeListener. showArticle gets the BottomSheetBehavior from this view, animates
 * the sheet open and binds the article; setVideoLayout should run first, since opening uses the
 * recorded location. canRefresh and onSingleTap both close an expanded sheet and return true.
 */
package com.lorlanex.android.mall.video.home.playList.widget.behavior

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velrono.data.server.discover.entity.ArticleInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorlanex.android.mall.video.comment.widget.MallVideoCommentLayout
import com.lorlanex.android.mall.video.home.playList.player.cover.MallVideoGestureCover.OnGestureTapListener
import com.lorlanex.android.platform.BaseFragment.Refreshable
import com.yy.android.educommon.log.Logger

class MallVideoBottomSheetLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs), Refreshable, OnGestureTapListener {

    /**
     * Called on each sheet move; the flag is true only when this view is visible and the computed
     * visible sheet height is zero.
     */
    interface VideoHeightChangeListener {
        fun onVideoHeightChanged(view: View, videoContainer: ViewGroup?, isExpanded: Boolean)
    }

    interface LocationChangeListener {
        fun onLocationChanged(videoTop: Int, videoBottom: Int)
    }

    private var videoContainer: ViewGroup? = null

    /**
     * Sheet geometry recorded once by setVideoLayout; movement is measured against locationBottom
     * and locationHeight.
     */
    private var locationTop = 0

    private var locationBottom = 0

    private var locationHeight = 0

    private var locationWidth = 0

    /**
     * Measured height of the video container when the geometry was recorded; the visible sheet
     * height is subtracted from it.
     */
    private var videoHeight = 0

    private var commentLayout: MallVideoCommentLayout? = null

    var onVideoHeightChangeListener: VideoHeightChangeListener? = null


    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    var onLocationChangeListener: LocationChangeListener = object : LocationChangeListener {
        override fun onLocationChanged(videoTop: Int, videoBottom: Int) {
            // Example with locationBottom 2000, locationHeight 1200, videoHeight 1800: bottom at
            // 2000 gives downValue 0, height 1200, video 600; bottom at 3200 gives downValue 1200,
            // height 0, video back to 1800.
            val downValue = videoBottom - locationBottom
            val height = locationHeight - downValue
            val newVideoHeight = videoHeight - height

            // Both stay null until showArticle gets the behavior and setVideoLayout supplies the
            // container, so earlier moves change nothing.
            if (
                bottomSheetBehavior != null
                && videoContainer != null
            ) {

                onVideoHeightChangeListener?.onVideoHeightChanged(
                    this@MallVideoBottomSheetLayout,
                    videoContainer,
                    visibility == VISIBLE && height == 0
                )

                val params = videoContainer!!.layoutParams
                params.height = newVideoHeight
                videoContainer!!.layoutParams = params
            }

        }

    }

    override fun canRefresh(): Boolean {
        return isExpanded()
    }

    override fun onSingleTap(e: MotionEvent): Boolean {
        return isExpanded()
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Each event asks the grandparent not to intercept, so drags inside the sheet stay with this
     * view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parent?.parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The comment layout is kept only if there is exactly one child and it has that type;
        // otherwise it stays null and showArticle binds nothing.
        if (childCount == 1) {
            commentLayout = getChildAt(0) as? MallVideoCommentLayout
        }
        Logger.i(this, "keepon onFinishInflate mallVideoCommentLayout=$commentLayout")
    }

    private fun hideSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun showArticle(articleInfo: ArticleInfo) {
        try {
            // BottomSheetBehavior.from throws when this view's layout params carry no
            // BottomSheetBehavior; the error is logged and animateOpen runs with a null behavior,
            // which only makes the view visible.
            if (bottomSheetBehavior == null) {
                bottomSheetBehavior = BottomSheetBehavior.from(this)
            }
        } catch (e: Exception) {
            Logger.e(this, "keepon show ", e)
        }
        animateOpen(locationTop, locationBottom, locationHeight, locationWidth)
        if (commentLayout == null) {
            Logger.w(this, "keepon show---------------------------" + articleInfo.title +" ")
        }
        commentLayout?.let {
            it.onCloseClickListener = (object : OnClickListener {
                override fun onClick(v: View?) {
                    hideSheet()
                }
            })
            it.setArticleInfo(articleInfo)
        }
    }

    fun setVideoLayout(videoContainer: ViewGroup, top: Int, bottom: Int, height: Int, width: Int) {
        this.videoContainer = videoContainer
        this.videoHeight = videoContainer.measuredHeight
        this.locationTop = top
        this.locationBottom = bottom
        this.locationHeight = height
        this.locationWidth = width
    }

    fun animateOpen(top: Int, bottom: Int, height: Int, width: Int) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // The animated values are not read; the animator only times the switch from collapsed at
        // start to expanded after 200 ms.
        val heightAnimator = ValueAnimator.ofInt(0, height)
        heightAnimator.duration = 200
        heightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                visibility = View.VISIBLE
            }

        })
        heightAnimator.start()
    }

    /**
     * 是否展开
     */
    private fun isExpanded(): Boolean {
        // An expanded sheet is hidden here as a side effect, so a refresh or single tap while it
        // is open closes it and returns true.
        if (
            bottomSheetBehavior != null
            && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            hideSheet()
            return true
        }

        return false

    }


}

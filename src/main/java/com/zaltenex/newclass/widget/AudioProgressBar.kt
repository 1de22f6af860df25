/*
 * Shows a progress bar with a text label that slides along it, and turns horizontal drags into
 * progress values. Each touch scales the finger's x position to a label offset, clamps it between
 * zero and the largest offset, and derives progress from that offset. setCurrentProgress does the
 * same mapping in reverse for updates made in code. A SeekListener gets onSeekStart on press,
 * onSeeking on each down or move, and onSeekEnd on release or cancel. setProgressMax must be
 * called first: while the max stays at its default of -1, only onSeekStart fires and no progress
 * is written.
 */
package com.zaltenex.newclass.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lorlanex.android.studycenter.R

class AudioProgressBar : LinearLayout {
    private var progressBar: ProgressBar? = null
    private var centerText: TextView? = null

    // 最大进度 max，最大位移长度 maxTranslation
    private var maxProgress = -1
    /**
     * Copy of maxTranslationX, refreshed on every down and move event before the label is placed;
     * it is the clamp limit and the divisor for progress.
     */
    private var maxTranslation = -1
    /**
     * When false, touches are still consumed but change nothing.
     */
    private var mDragEnable = true

    private var seekListener: SeekListener? = null

    interface SeekListener {
        fun onSeekStart()

        /**
         * 滑动结束
         */
        fun onSeekEnd(progress: Int, max: Int)

        /**
         * 滑动中
         */
        fun onSeeking(progress: Int, max: Int)
    }

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.sc_widget_video_progress_bar, this, true)
        progressBar = findViewById(R.id.video_pb)
        centerText = findViewById(R.id.tv_progress_center)
    }

    /**
     * Reports the final progress only when a positive max has been set; progress is taken as 0 if
     * the bar view is missing.
     */
    private fun getEnd() {
        if (maxProgress <= 0) {
            return
        }
        val progress = if (progressBar != null) progressBar!!.progress else 0
        if (seekListener != null) {
            seekListener!!.onSeekEnd(progress, maxProgress)
        }
    }

    // 最大位移量
    private val maxTranslationX: Int
        get() {
            // Label travel is the view width minus the label width, e.g. 500 - 100 = 400 px;
            // checkNotNull throws IllegalStateException if the label view is missing.
            val delta = measuredWidth - checkNotNull(
                if (centerText != null) centerText!!.measuredWidth else null
            )
            return delta
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true even when disabled still consumes the gesture, so it is not passed on.
        if (!mDragEnable) return true
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (seekListener != null) {
                seekListener!!.onSeekStart()
            }
            // Recomputed on each event so the clamp follows the view's current width.
            maxTranslation = maxTranslationX
            updateThumbPosition(event.x)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            maxTranslation = maxTranslationX
            updateThumbPosition(event.x)
        }
        // Cancel is handled like release, so an interrupted drag still reports its end.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            getEnd()
        }
        return true
    }

    /**
     * 更新顶部进度条圆点的位置
     */
    private fun updateThumbPosition(touchX: Float) {
        // touchX 需要判断圆点是否已经处于边界上，不能超出
        var targetX = touchX * maxTranslationX / measuredWidth
        // The touch x is scaled from view width to label travel: with width 500, travel 400 and a
        // touch at 250, targetX = 250 * 400 / 500 = 200, then clamped to 0..400.
        if (targetX <= 0) targetX = 0f
        if (targetX >= maxTranslation) targetX = maxTranslation.toFloat()
        if (centerText != null) {
            centerText!!.translationX = targetX
        }

        updateProgress(targetX)
    }

    private fun updateProgress(currentX: Float) {
        if (maxProgress < 0) {
            return
        }
        // Progress is proportional to the offset: with max 1000, 1000 * 200 / 400 = 500, cut to an
        // Int for both the bar and the listener.
        val currentProgress = maxProgress * currentX / maxTranslation
        if (progressBar != null) {
            progressBar!!.progress = currentProgress.toInt()
        }
        if (seekListener != null) {
            seekListener!!.onSeeking(currentProgress.toInt(), maxProgress)
        }
    }

    fun setCenterText(text: String) {
        if (centerText != null) {
            // View.post applies the text on the UI thread, so callers on other threads can set it
            // too.
            centerText!!.post(Runnable {
                if (centerText != null) {
                    // 文字
                    centerText!!.text = text
                }
            })
        }
    }

    val max: Int
        get() = this.maxProgress

    val progress: Int
        get() = if (progressBar != null) progressBar!!.progress else 0

    /**
     * 设置最大进度条数字
     */
    fun setProgressMax(max: Int) {
        // Kept apart from the bar's own max because the touch math and callbacks read it; -1 turns
        // them off.
        maxProgress = max
        if (progressBar != null) {
            progressBar!!.max = max
        }
    }

    fun setCurrentProgress(currentProgress: Int) {
        if (centerText != null) {
            // 进度控件
            centerText!!.post(Runnable {
                if (progressBar != null) {
                    progressBar!!.progress = currentProgress
                }
                // 位移 百分比 * 总长度
                var currentTranslationX =
                    if (maxProgress <= 0) 0 else (currentProgress.toLong() * maxTranslationX / maxProgress).toInt()
                // The Long product keeps large values from overflowing an Int: progress 300, max
                // 1000 and travel 400 give 300 * 400 / 1000 = 120 px, and the result is clamped to
                // 0..travel.
                if (currentTranslationX < 0) {
                    currentTranslationX = 0
                }
                if (currentTranslationX >= maxTranslationX) {
                    currentTranslationX = maxTranslationX
                }
                if (centerText != null) {
                    centerText!!.translationX = currentTranslationX.toFloat()
                }
            })
        }
    }

    fun setEnableDrag(enable: Boolean) {
        mDragEnable = enable
    }

    fun setSeekListener(seekListener: SeekListener) {
        this.seekListener = seekListener
    }
}

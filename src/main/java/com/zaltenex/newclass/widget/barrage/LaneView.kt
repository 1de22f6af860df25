/*
 * Scrolls bound child views from right to left across a fixed number of horizontal lanes. addData
 * and addDataFirst post work that takes a view from a pool or from createView, binds and measures
 * it, and parks it past the right edge. They then hand it to the Lane whose queue holds the least
 * width, with lanes keyed by their top pixel. Each Lane animates one view at a time and starts the
 * next once the current view leaves room, recycling views into the pool when their animation ends.
 * When every lane has run dry, onEmpty fires and loop mode queues the last addDataList list again;
 * taps reach a hit test over animating views through a GestureDetector.
 */
package com.zaltenex.newclass.widget.barrage

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.util.ArrayMap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.util.Pools
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R
import java.util.LinkedList

class LaneView : ViewGroup {
    /**
     * Created by the poolCapacity setter, which the constructor runs; obtainView reuses views held
     * here.
     */
    private lateinit var pool: Pools.SimplePool<View>
    /**
     * Lane counts applied on rotation; verticalCount starts at the portrait value until the first
     * configuration change.
     */
    private val landscapeVerticalCount = 3
    private val portraitVerticalCount = 2
    var verticalCount = portraitVerticalCount
    // 垂直方向间隔
    var verticalGap = 5
        set(value) {
            // Assign in dp; the field stores px, so reading it and assigning it back converts
            // twice. At density 3, assigning 5 stores 15.
            field = dpToPx(value)
        }
    // 水平方向间隔
    var horizontalGap = 5
        set(value) {
            field = dpToPx(value)
        }
    /**
     * Base time in ms for crossing a lane; setSpeed derives it from oldDuration, and rotation
     * resets both to 5000 or 6000.
     */
    var duration = 5000L
    var oldDuration = 5000L
    /**
     * Last ratio given to setSpeed; a ratio above 1 also lengthens the path each animator covers.
     */
    private var speedRatio = 1f

    /** 按倍率调整动画时长 */
    fun setSpeed(ratio: Float) {
        // Each 0.1 of ratio above 1 takes 100 ms off: with oldDuration 5000, ratio 1.5 gives 4500
        // and 0.5 gives 5500. Only animators started later use it.
        duration = (oldDuration + (1 - ratio) * 1000).toLong()
        speedRatio = ratio
    }
    // 对象池
    var poolCapacity = 20
        set(value) {
            field = value
            // A new pool replaces the old one, dropping any views it held.
            pool = Pools.SimplePool(value)
        }
    /**
     * Any non-zero value makes chooseLane put every view in lane 0.
     */
    var overlap = 0f
    /** 创建弹幕view */
    lateinit var createView: (value: Any) -> View
    /** 绑定view */
    lateinit var bindView: (value: Any, view: View) -> Unit

    /**
     * Invoked by updateStatus for each animating and queued view.
     */
    var changeStatus: ((value: View, status: Any) -> Unit)? = null

    /**
     * Receives each new child's measured height right after it is added.
     */
    var onGetChildHeight: ((value: Int) -> Unit)? = null

    /**
     * Called after addView in addData and addDataFirst, before the lane is chosen; restoreBarrages
     * does not call it.
     */
    var resetChildWidth: ((value: View) -> Unit)? = null
    // view列表都播放完成时
    var onEmpty: (() -> Unit)? = null
    // 单个弹幕播放结束且待播放数量少于9时
    var onOneBarrageFinish : (()->Unit)? = null
    // 单个view被点击
    var onItemClick: ((value: View, data: Any) -> Unit)? = null
    // 播放模式
    var speedMode: SpeedMode = SpeedMode.Proportional
    // 循环模式
    var loopMode: LoopMode = LoopMode.Once
    /**
     * Every callback returns false, so the detector never claims an event; only a single tap up
     * acts, reporting the view under the finger.
     */
    private val gestureDetector = GestureDetector(context, object :
        GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent?) = false
        override fun onShowPress(e: MotionEvent?) {}
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            e?.let {
                // Coordinates are in this view's space, matching the child rects hitTest builds
                // relative to this view.
                hitTest(it.x, it.y)?.let { p -> onItemClick?.invoke(p.first, p.second) }
            }
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) =
            false

        override fun onLongPress(e: MotionEvent?) {}
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ) = false
    })

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Assigning here runs the setters, converting the gaps to px and creating the pool, which
        // the declared initial values do not do.
        verticalGap = 5
        horizontalGap = 5
        poolCapacity = 20
        isClickable = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Fed before normal dispatch so the detector sees each event whichever child takes it.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * This view never consumes touches itself, so a tap's later events arrive only when a child
     * took the down event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape switches to three lanes, and any other orientation to two.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            useLandscapeLayout()
        } else {
            usePortraitLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children are measured against this view's specs here, but addData measures each new
        // child again with unspecified specs before placing it.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Children move only through explicit layout calls in addData, restoreBarrages, relayoutLanes
     * and the lane animators, so a layout pass leaves them in place.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /** 暂停 */
    fun pauseAll() {
        for (lane in laneMap.values) {
            lane.pause()
        }
    }

    /** 恢复 */
    fun resumeAll() {
        for (lane in laneMap.values) {
            lane.resume()
        }
    }

    /** 清空队列 */
    fun clearLanes() {
        // Only queued views go; views already animating keep running.
        laneMap.values.forEach {
            it.clearQueue()
        }
    }

    /** 清空全部 */
    fun clear() {
        clearLanes()
        // Also removes views that are still animating.
        removeAllViews()
    }

    private fun onLanesIdle() {
        // A lane counts as idle only once its own startNext has found its queue empty.
        var allIdle = true
        laneMap.values.forEach {
            allIdle = allIdle and it.isIdle
        }
        if (allIdle) {
            onEmpty?.invoke()
            // Replays the last addDataList list, appended to each lane's tail and started at once.
            if (loopMode == LoopMode.Loop) addDataList(datas, false)
        }
    }
    /** 切换为横屏布局 */
    private fun useLandscapeLayout() {
        this.verticalCount = landscapeVerticalCount
        // Both durations reset here, discarding any setSpeed adjustment.
        this.duration = 6000L
        this.oldDuration = 6000L
        val screenW = DensityUtils.getScreenWidth(context)
        relayoutLanes(screenW)
    }
    /** 切换为竖屏布局 */
    private fun usePortraitLayout() {
        verticalCount = portraitVerticalCount
        duration = 5000L
        oldDuration = 5000L
        val screenW = DensityUtils.getScreenWidth(context)
        relayoutLanes(screenW)
        // On return to portrait, views of the third lane are detached so they no longer draw; that
        // lane's top and Lane entry remain.
        if (laneTops.isNotEmpty() && laneTops.size >= landscapeVerticalCount) {
            // 分离不可见View
            laneMap[laneTops[landscapeVerticalCount -1]]?.forEachAnimating { view, _ ->
                view.detachFromParent()
            }
            laneMap[laneTops[landscapeVerticalCount -1]]?.forEachViewData { view, _ ->
                view.detachFromParent()
            }
        }

    }
    /** 按新的屏幕宽度重新布局 */
    private fun relayoutLanes(screenW: Int) {
        laneMap.values.forEach { lane ->
            lane.laneWidth = screenW
            lane.forEachAnimating { view, _ ->
                val nextLeft = view.left * screenW / DensityUtils.getScreenHeight(context)
                view.layout(nextLeft, view.top, nextLeft + view.measuredWidth,
                    view.top + view.measuredHeight)
            }
            lane.forEachViewData { view, _ ->
                view.layout(screenW, view.top, screenW + view.measuredWidth,
                    view.top + view.measuredHeight)
            }
        }
    }

    private var datas = emptyList<Any>()
    fun addDataList(values: List<Any>, insertFirst: Boolean) {
        // Kept so loop mode can replay it from onLanesIdle.
        datas = values
        values.forEach {
            addData(it, insertFirst)
        }
    }

    /** 添加数据 */
    fun addData(value: Any, insertFirst: Boolean) {
        // Posting defers the work past pending layout; if the view still has no size, the value is
        // dropped, not queued.
        post {
            if (measuredWidth == 0 || measuredHeight == 0) return@post
            // A pooled view may have shown other data; bindView rebinds it.
            val view = obtainView(value)
            bindView(value, view)
            // Makes the child clickable, so it takes the touch sequence and the rest of a tap
            // reaches dispatchTouchEvent.
            view.setOnClickListener {  }
            // Unspecified specs give the child its natural size.
            measureChild(view,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            addView(view)
            resetChildWidth?.invoke(view)
            onGetChildHeight?.invoke(view.measuredHeight)
            // The view starts just beyond the right edge.
            val left = measuredWidth
            // chooseLane also fills laneTops when overlap is zero, so the isEmpty check below
            // matters only otherwise.
            val laneIndex = chooseLane(view.measuredHeight)
            if (laneTops.isEmpty()) initLaneTops(view.measuredHeight)
            // An index beyond laneTops falls back to top 0.
            val top = if (laneTops.size <= laneIndex) 0 else laneTops[laneIndex]
            view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
            // One Lane per top pixel, so views with the same top share a queue.
            val lane = laneMap[top]
            if (lane != null) {
                // With insertFirst true an existing lane only queues the view, which waits for
                // that lane's next startNext call.
                lane.enqueueLast(view, value, insertFirst)
            } else {
                laneMap[top] = Lane(measuredWidth).also {
                    it.enqueueLast(view, value, insertFirst)
                    // A new lane starts even when insertFirst is true; if enqueueLast already
                    // started it, this call returns early.
                    it.startNext()
                }
            }
        }
    }

    /** 从队列头部添加数据 */
    fun addDataFirst(value: Any, insertFirst: Boolean) {
        // Same placement as addData, but the view goes to the front of its lane's queue, ahead of
        // earlier queued items.
        post {
            if (measuredWidth == 0 || measuredHeight == 0) return@post

            val view = obtainView(value)
            bindView(value, view)
            view.setOnClickListener {  }
            measureChild(view,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            addView(view)
            resetChildWidth?.invoke(view)
            onGetChildHeight?.invoke(view.measuredHeight)
            val left = measuredWidth
            val laneIndex = chooseLane(view.measuredHeight)
            if (laneTops.isEmpty()) initLaneTops(view.measuredHeight)
            val top = if (laneTops.size <= laneIndex) 0 else laneTops[laneIndex]
            view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
            val lane = laneMap[top]
            if (lane != null) {
                lane.enqueueFirst(view, value, insertFirst)
            } else {
                laneMap[top] = Lane(measuredWidth).also {
                    it.enqueueFirst(view, value, insertFirst)
                    it.startNext()
                }
            }
        }
    }

    /** 恢复弹幕 */
    fun restoreBarrages(viewPositions: List<BarrageSnapshot>, screenW: Int) {
        // Runs at once, without the size check, resetChildWidth or onGetChildHeight.
        viewPositions.forEach {
            val view = obtainView(it.data)
            view.setOnClickListener {  }
            bindView(it.data, view)
            addView(view)
            measureChild(view,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // type is scaled like a left edge with the same width over height ratio as
            // relayoutLanes, and index is used directly as the lane's top key.
            val nextLeft = it.type * screenW / DensityUtils.getScreenHeight(context)
            val top = it.index
            view.layout(nextLeft, top, nextLeft + view.measuredWidth, top + view.measuredHeight)
            val lane = laneMap[top]
            if (lane != null) {
                // Restored views are queued like new ones; when a lane starts one, its animator
                // moves it to laneWidth on the first frame.
                lane.enqueueLast(view, it.data, false)
            } else {
                laneMap[top] = Lane(screenW).also { l ->
                    l.enqueueLast(view, it.data, false)
                    l.startNext()
                }
            }
        }
    }

    /**
     * Snapshots of views still queued, across all lanes.
     */
    fun getBarrages() = laneMap.values.fold(mutableListOf<BarrageSnapshot>()) { acc, lane ->
        acc.addAll(lane.getBarrages())
        acc
    }

    /**
     * Snapshots of views currently animating, across all lanes.
     */
    fun getBarragePositions() = laneMap.values.fold(mutableListOf<BarrageSnapshot>()) { acc, lane ->
        acc.addAll(lane.getAnimatingPositions())
        acc
    }

    /** 选择在第几行展示 */
    private fun chooseLane(viewHeight: Int) = if (overlap == 0f) {
        val contentHeight = measuredHeight - paddingTop - paddingBottom
        // Builds laneTops from this child's height on first use; later heights leave existing tops
        // unchanged.
        initLaneTops(viewHeight)
        findEmptiestLane(laneTops)
    } else {
        0
    }

    /**
     * Top pixel of each lane by index; filled once and only ever grows.
     */
    private val laneTops = mutableListOf<Int>()
    private fun initLaneTops(childHeight: Int) {
        if (laneTops.isEmpty()) {
            val laneTops = mutableListOf<Int>().apply {
                repeat(verticalCount) {
                    // Example: paddingTop 0, gap 15 px, height 60 gives tops 0 and 75 in portrait.
                    this += paddingTop + (verticalGap + childHeight) * it
                }
            }
            this.laneTops.addAll(laneTops)
        }
        // After landscape raises verticalCount, one more top is appended: continuing the example,
        // 0 + 75 * 2 = 150.
        if (laneTops.size < verticalCount) {
            laneTops.add(paddingTop + (childHeight + verticalGap) * (verticalCount - 1))
        }
    }

    /** 获取view */
    private fun obtainView(value: Any) = pool.acquire() ?: createView(value)
    /** 删除并回收view */
    private fun recycleView(view: View) {
        // Detached first so addView can take the view again after acquire.
        view.detachFromParent()
        // A full pool does not keep the view.
        pool.release(view)
    }

    /**
     * Lanes keyed by their top pixel, in the order laneTops assigns.
     */
    private val laneMap = ArrayMap<Int, Lane>()

    /** 根据各弹道待播放子项的宽度选择弹道 */
    private fun findEmptiestLane(tops: MutableList<Int>): Int {
        // No lane exists yet, so lane 0.
        if (laneMap.size <= 0) return 0
        var index = 0
        var num = 0
        var maxWidth = sumWidths(laneMap[tops[0]]?.pendingViews)
        // Scans lanes 0 to verticalCount - 1: the first with no queued width wins at once, a lane
        // with no Lane yet included; otherwise the smallest total wins, ties keeping the earlier
        // lane. Queued widths 300 and 120 pick lane 1.
        while (index < verticalCount) {
            val w = sumWidths(laneMap[tops[index]]?.pendingViews)
            when (w) {
                0 -> return index
            else -> if (maxWidth > w) {
                    maxWidth = w
                    num = index
                }
            }
            index++
        }
        return num
    }

    /**
     * A missing lane counts as width 0.
     */
    private fun sumWidths(views: LinkedList<View>?) = views?.fold(0) { acc, view ->
        acc + view.measuredWidth
    } ?: 0

    /**
     * Removes the view from a ViewGroup parent and returns that parent, or null when there is
     * none.
     */
    private fun View?.detachFromParent(): ViewGroup? {
        val view = this ?: return null
        return view.parent?.let {
            val parentVG = it as? ViewGroup
            parentVG?.removeView(view)
            parentVG
        }
    }

    /** 弹道对象 */
    inner class Lane(var laneWidth: Int) {
        /** 防止多次触发的跳过标识 (false：不跳过，true：跳过）*/
        private var animating = false
        /**
         * View whose layout listener gates the next start; startNext removes that listener before
         * moving on.
         */
        private var currentView: View? = null
        /** 待播放子项 */
        val pendingViews = LinkedList<View>()
        /**
         * Parallel to pendingViews; startNext polls both together, so they must change as a pair.
         */
        private val pendingData = LinkedList<Any>()
        /** 见[isIdle] */
        private var idle = false
        /** 正在播放的view及其动画 */
        private val animators = ArrayMap<View, LaneAnimation>()
        /**
         * Data of views still queued; an entry is removed once its view starts.
         */
        private val viewData = ArrayMap<View, Any>()
        /**
         * 判断当前item是否已滑入并留出水平间隔，
         * 是则调用[startNext]播放下一个弹幕，否则不调用
         */
        private val layoutListener = View.OnLayoutChangeListener { v, left, _, _, _, _, _, _, _ ->
            val remainWidth = laneWidth - left
            // Example: laneWidth 1000, width 200, gap 15 lets the next view start once left drops
            // below 785.
            if (remainWidth > (v.measuredWidth + horizontalGap)) {
                // Clearing the flag lets startNext run, which removes this listener from v, so
                // each view triggers one start.
                animating = false
                startNext()
            }
        }

        /**
         * 狀態（true： 空閒，false：非空閒）
         * 注：当view被队列全部播放完成后会触发[onLanesIdle]
         */
        val isIdle
            get() = idle
        /** 暂停 */
        fun pause() {
            // ValueAnimator pause and resume keep each animated fraction, so views continue from
            // where they stopped.
            animators.values.forEach {
                it.animator.pause()
            }
        }
        /** 恢复 */
        fun resume() {
            animators.values.forEach {
                it.animator.resume()
            }
        }

        /** 从尾部添加并播放[view] */
        fun enqueueLast(view: View, data: Any, insertFirst: Boolean) {
            // Data and view go on together so startNext's paired polls stay aligned.
            pendingData.addLast(data)
            pendingViews.addLast(view)
            viewData[view] = data
            if (!insertFirst) startNext()
        }
        /** 从头部添加并播放[view] */
        fun enqueueFirst(view: View, data: Any, insertFirst: Boolean) {
            pendingData.addFirst(data)
            pendingViews.addFirst(view)
            viewData[view] = data
            if (!insertFirst) startNext()
        }
        /** 清空队列 */
        fun clearQueue() {
            // Queued views leave the hierarchy and viewData; animating views are untouched.
            pendingViews.forEach {
                it.detachFromParent()
                viewData.remove(it)
            }
            pendingData.clear()
            pendingViews.clear()
        }

        fun forEachViewData(each: (View, Any) -> Unit) {
            viewData.forEach { (k, v) -> each(k, v) }
        }

        fun getBarrages() = viewData.entries.fold(mutableListOf<BarrageSnapshot>()) { acc, e ->
            acc.add(BarrageSnapshot(e.key.left, e.key.top, e.value))
            acc
        }

        fun getAnimatingPositions() = animators.entries.fold(mutableListOf<BarrageSnapshot>()) { acc, e ->
            acc.add(BarrageSnapshot(e.key.left, e.key.top, e.value.data))
            acc
        }

        /** 对[animators]的元素进行循环遍历 */
        fun forEachAnimating(each: (View, Any) -> Unit) {
            animators.forEach { (k, v) -> each(k, v.data) }
        }

        /** 对[animators]的元素连同动画进行循环遍历 */
        fun forEachAnimator(each: (View, Any, ValueAnimator) -> Unit) {
            animators.forEach { (k, v) -> each(k, v.data, v.animator) }
        }
        /** 播放下一个动画 */
        fun startNext() {
            // Set while the current view has not yet left room; only the layout listener clears
            // it.
            if (animating) return
            currentView?.removeOnLayoutChangeListener(layoutListener)
            // Takes the next queued view, or null when the queue is empty.
            val currentView = pendingViews.poll()
            this.currentView = currentView
            if (currentView != null) {
                idle = false
                // 注册视图局部刷新
                currentView.addOnLayoutChangeListener(layoutListener)
                // 开启动画
                val finalDuration = when(speedMode) {
                    is SpeedMode.Proportional -> ((laneWidth + currentView.measuredWidth)
                        / (laneWidth.toFloat() / duration)).toLong()
                    is SpeedMode.Fixed -> duration // 固定时长
                }
                // Proportional keeps speed at laneWidth / duration px per ms over laneWidth plus
                // the view's width: 1000 px, 5000 ms and 200 px give 1200 / 0.2 = 6000 ms. Fixed
                // uses duration whatever the width.
                val animator = ValueAnimator.ofFloat(1f).apply {
                    duration = finalDuration
                }.apply {
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        val frac = it.animatedFraction
                        val sum = laneWidth.toFloat().let { max ->
                            if (finalDuration != oldDuration && speedRatio > 1)
                                max + currentView.measuredWidth * speedRatio
                            else max + currentView.measuredWidth
                        }
                        // At fraction 0 the left edge is laneWidth; at 1 it is laneWidth - sum,
                        // e.g. 1000 - 1200 = -200, fully past the left edge.
                        val next = (laneWidth - frac * sum).toInt()
                        currentView.layout(next, currentView.top, next + currentView.measuredWidth,
                            currentView.top + currentView.measuredHeight)
                    }
                }.let {
                    // On end the view is detached, returned to the pool and dropped from
                    // animators; onOneBarrageFinish fires while fewer than 9 views stay queued
                    // here.
                    addAnimatorListener(it) {
                        onEnd = {
                            recycleView(currentView)
                            animators.remove(currentView)
                            if (pendingViews.size < 9) onOneBarrageFinish?.invoke()
                        }
                    }
                }
                animator.start()
                // Pairs the view with the data queued beside it; the entry is what hitTest and
                // snapshots read.
                pendingData.poll()?.let { animators[currentView] = LaneAnimation(it, animator) }
                viewData.remove(currentView)
                // Blocks further starts until the layout listener sees enough room.
                animating = true
            } else {
                idle = true
                // Lets the view check whether every lane is now idle.
                onLanesIdle()
            }
        }

        /**
         * Data shown by an animating view together with the animator moving it.
         */
        inner class LaneAnimation(var data: Any, var animator: ValueAnimator)
    }
    /**
     * Uses system display metrics, not this view's resources, and truncates the result.
     */
    fun dpToPx(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics).toInt()
    /**
     * Optional handlers for each animator event; unset ones are skipped.
     */
    class AnimatorCallbacks {
        var onStart: ((Animator) -> Unit)? = null
        var onEnd: ((Animator) -> Unit)? = null
        var onCancel: ((Animator) -> Unit)? = null
        var onRepeat: ((Animator) -> Unit)? = null
    }
    /**
     * Builds the callbacks once when the listener is created and returns the animator, so it can
     * end a call chain.
     */
    fun addAnimatorListener(animator: ValueAnimator, func: AnimatorCallbacks.() -> Unit) = animator.apply {
        addListener(object : Animator.AnimatorListener {
            val call = AnimatorCallbacks().apply(func)
            override fun onAnimationRepeat(animation: Animator?) {
                animation?.let { call.onRepeat?.invoke(it) }
            }

            override fun onAnimationEnd(animation: Animator?) {
                animation?.let { call.onEnd?.invoke(it) }
            }

            override fun onAnimationCancel(animation: Animator?) {
                animation?.let { call.onCancel?.invoke(it) }
            }

            override fun onAnimationStart(animation: Animator?) {
                animation?.let { call.onStart?.invoke(it) }
            }
        })
    }

    /**
     * Based on visible rects, so a child partly off-screen yields only its visible part.
     */
    private fun View.getRelativeRect(parent: View): Rect {
        val parentRect = Rect()
        parent.getGlobalVisibleRect(parentRect)
        val selfRect = Rect()
        getGlobalVisibleRect(selfRect)
        return selfRect.offsetRect(parentRect)
    }

    /**
     * Translates into rect's space keeping the size: self (150,300,350,360) in parent (0,200,…)
     * gives (150,100,350,260).
     */
    private fun Rect.offsetRect(rect: Rect): Rect {
        val offLeft = left - rect.left
        val offTop = top - rect.top
        val offRight = right + offLeft - left
        val offBottom = bottom + offTop - top
        return Rect(offLeft, offTop, offRight, offBottom)
    }

    /**
     * Checks every animating view; when several contain the point, the last one iterated wins.
     * Views whose content TextView is disabled are skipped.
     */
    private fun hitTest(x: Float, y: Float): Pair<View, Any>? {
        var result: Pair<View, Any>? = null
        laneMap.values.forEach {
            it.forEachAnimating { view, data ->
                val rect = view.getRelativeRect(this)
                if (rect.contains(x.toInt(), y.toInt())) {
                    val tv = view.findViewById<TextView>(R.id.tv_barrage_content_msg)
                    if (tv.isEnabled) result = view to data
                }
            }
        }
        return result
    }

    /** 更新view的状态 */
    fun updateStatus(tag: Any) {
        // Both animating and queued views receive the tag.
        for (mutableEntry in laneMap) {
            val lane: Lane = mutableEntry.value
            lane.forEachAnimating { t, _ ->
                changeStatus?.invoke(t, tag)
            }
            lane.forEachViewData { t, _ ->
                changeStatus?.invoke(t, tag)
            }
        }
    }

    /**
     * Chooses how startNext derives each animator's duration.
     */
    sealed class SpeedMode {
        /** 速率恒定 */
        object Proportional : SpeedMode()
        /** 时间恒定 */
        object Fixed : SpeedMode()
    }

    /**
     * Read in onLanesIdle when every lane has run out of views.
     */
    sealed class LoopMode {
        /** 没有剩余子项的时候循环播放 */
        object Loop: LoopMode()
        /** 只播放一次（默认） */
        object Once: LoopMode()
    }
}

/*
 * Counts an item as exposed once it is fully visible, and reports it after it stays on screen for
 * flushDelayMs. Each pass in handleExposure splits the visible range into positions still shown
 * (exposedItems), newly shown (pendingItems) and gone (historyMap), then arms a flush. The flush
 * calls reportExposures and moves pending into exposed. Every pass cancels the earlier flush, so
 * reports go out only after the list settles.
 */
package com.lorlanex.android.examchannel.exposure

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velrono.data.server.mall.response.RecommendListRes
import com.lorlanex.android.examchannel.HomeCourseAdapterV2
import com.lorlanex.android.examchannel.HomeCourseModel
import com.lorlanex.android.examchannel.mall.StrategyManager
import com.lorlanex.android.examchannel.support.ExamPrefs
import com.yy.android.educommon.log.Logger
import kotlin.math.max
import kotlin.math.min

/**
 *  分类tab recyclerView的曝光率统计
 */
open class RecyclerViewExposureStat(
    private val adapter: RecyclerView.Adapter<*>,
    private val recyclerView: RecyclerView,
    private val secondCategoryId: Int
) : RecyclerView.OnScrollListener() {

    companion object {

        private const val TAG = "ExposureStat"

        const val MSG_FLUSH = 1
    }

    private var scrollScheduled = false

    private var exposing = false

    /**
     * Both are replaced in init from ExamPrefs: exposureIntervalMs is how long a position must be
     * out of view to count again, and flushDelayMs is how long pending positions wait before a
     * report.
     */
    private var exposureIntervalMs = 5000L
    private var flushDelayMs = 3000L

    private val debugLog = true

    private val exposedItems = LinkedHashMap<Int, ExposureBean>()

    val pendingItems: MutableMap<Int, ExposureBean> = LinkedHashMap()

    /**
     * Positions that left view, with outTime set; stop() keeps this map, so the interval also
     * applies across a restart.
     */
    private val historyMap = LinkedHashMap<Int, ExposureBean>()

    init {
        exposureIntervalMs = ExamPrefs.getExposureIntervalTime(recyclerView.context)
        flushDelayMs = ExamPrefs.getExposureInvalidTime(recyclerView.context)
    }

    fun stop() {
        exposing = false
        pendingItems.clear()
        exposedItems.clear()
        handler.removeMessages(MSG_FLUSH)
    }

    fun start() {
        exposing = true
        // Pending is non-empty here only if a pass ran since the last stop(), for example an
        // idle-scroll pass while stopped; then only the flush is re-armed.
        if(pendingItems.isNotEmpty()){
            handler.sendEmptyMessageDelayed(MSG_FLUSH, flushDelayMs)
        }else{
            handleExposure(recyclerView)
        }
    }

    /**
     * The no-argument Handler uses the constructing thread's Looper; it is initialized after the
     * init block, so that block must not use it.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            flushPendingExposures()
        }
    }

    /**
     * 上报待曝光数据，并将其移入已曝光集合
     */
    private fun flushPendingExposures() {
        reportExposures()
        exposedItems.putAll(pendingItems)
        pendingItems.clear()
    }

    /**
     * 上报曝光数据
     */
    open fun reportExposures() {
        // The adapter must be a HomeCourseAdapterV2; this cast is outside the try, so a failure
        // aborts the whole report.
        val homeAdapter = adapter as HomeCourseAdapterV2
        for ((key, value1) in pendingItems) {

            if (debugLog) {
                Log.i(TAG, "stat: $key=$value1")
            }

            try{

                // Other view types, and items that are not RecommendListRes.DataBean, are skipped
                // without a report.
                val viewType = homeAdapter.getItemViewType(key)

                when (viewType) {
                    HomeCourseModel.SECTION_TYPE_MALL_TRAIL, HomeCourseModel.SECTION_TYPE_GOODS_CARD -> {
                        (homeAdapter.getItem(key) as? RecommendListRes.DataBean)?.run {
                            val bean =
                                StrategyManager.instance.getStrategyBean(secondCategoryId, 1)
                            ExposureReporter.reportExposure(
                                "",
                                "",
                                name,
                                id,
                                bean?.id ?: 0,
                                bean?.name,
                                bean?.strategyBelongExam,
                                bean?.strategySortNum ?: 0
                            )
                        }
                    }

                    HomeCourseModel.SECTION_TYPE_RECOMMEND_GOODS -> {
                        (homeAdapter.getItem(key) as? RecommendListRes.DataBean)?.run {
                            val bean =
                                StrategyManager.instance.getStrategyBean(secondCategoryId, 3)
                            ExposureReporter.reportExposure(
                                "",
                                "",
                                if(type == 4) "" else name,
                                id,
                                bean?.id ?: 0,
                                bean?.name,
                                bean?.strategyBelongExam,
                                bean?.strategySortNum ?: 0)

                        }
                    }
                }
            }catch (e : Exception){
                Logger.error(this , "RecyclerViewExposureStat onStat: ", e);
            }

        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                handleExposure(recyclerView)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!scrollScheduled && exposing) {
            scrollScheduled = true
            // Re-reads the visible range one second after scrolling; the posted pass runs even
            // after stop().
            recyclerView.postDelayed({
                handleExposure(recyclerView)
            }, 1000L)
        }
    }

    /**
     *  获取可见的首条position和末条position
     */
    open fun getVisiblePositions(): Array<Int> {
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        val pArr = IntArray(layoutManager.spanCount)
        layoutManager.findFirstCompletelyVisibleItemPositions(pArr)
        // Only the first two spans are read, so spanCount must be at least 2. First [4, 5] and
        // last [11, 10] give the range 4..11, and a -1 from a span with no fully visible item
        // passes through min.
        val firstPosition = min(pArr[0], pArr[1])
        layoutManager.findLastCompletelyVisibleItemPositions(pArr)
        val lastPosition = max(pArr[0], pArr[1])
        return arrayOf(firstPosition, lastPosition)
    }

    private fun handleExposure(recyclerViewC: RecyclerView) {
        // Cancelling first means earlier pending positions are either re-added below with a new
        // inTime or dropped because they scrolled away before being reported.
        handler.removeMessages(MSG_FLUSH)
        //adapter初始化的时候总数为0，所以start方法被调用需要判断下。。。
        if(adapter.itemCount <= 0) return

        // v1、v2 分别为首条和末条完全可见的position
        val position = getVisiblePositions()
        val v1 = position[0]
        val v2 = position[1]

        if (debugLog) {
            Log.i(TAG, "first: $v1 last:$v2")
        }
        // The flush is already cancelled, so pending positions wait for the next pass.
        if (v1 == -1 || v2 == -1) return

        val now = System.currentTimeMillis()
        // Starts as the previously exposed set; still-visible entries are moved back, so whatever
        // remains has left view.
        val map = LinkedHashMap<Int, ExposureBean>()
        map.putAll(exposedItems)
        exposedItems.clear()
        pendingItems.clear()
        for (i in v1..v2) {
            val bean = ExposureBean(i, now)
            if (map.containsKey(i)) {
                exposedItems[i] = map.remove(i)!!
            } else {
                if (historyMap.containsKey(i)) {
                    val bean1 = historyMap[i]
                    // Example: with an interval of 5000, a position that left at 10000 and is seen
                    // at 12000 gives 2000, so it is skipped and added to neither set; a pass at
                    // 16000 gives 6000, and it becomes pending.
                    if (now - bean1!!.outTime > exposureIntervalMs) {
                        pendingItems[i] = bean
                    } else {
                        if (debugLog) {
                            Log.i(TAG, "handleExposure: TIME_EXPOSURE_INTERVAL $i")
                        }
                    }
                } else {
                    pendingItems[i] = bean
                }
            }
        }

        for ((key, value) in map) {
            value.outTime = now
            historyMap[key] = value
        }
        // Skipped while stopped, which leaves pending for start() to flush.
        if (pendingItems.isNotEmpty() && exposing) {
            handler.sendEmptyMessageDelayed(MSG_FLUSH, flushDelayMs)
        }
    }
}

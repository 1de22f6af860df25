/*
 * Tracks exposure of live-goods items in a linear list by reusing the base scroll tracker. It
 * sends one report per pending position when the base class flushes. Positions come from the fully
 * visible range of a LinearLayoutManager.
 */
package com.lorlanex.android.examchannel.exposure

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.examchannel.mall.StrategyManager
import com.lorlanex.android.examchannel.viewholder.GoodsLiveViewHolder
import com.yy.android.educommon.log.Logger

class LiveExposureStat(
    var adapter: GoodsLiveViewHolder.GoodsLiveAdapter,
    private val recyclerView: RecyclerView,
    private val secondCategoryId: Int
):  RecyclerViewExposureStat(adapter,recyclerView , secondCategoryId) {

    /**
     * 上报直播商品的曝光数据
     */
    override fun reportExposures() {
        // Called during a flush, just before the base class moves these positions into the exposed
        // set.
        for ((key, _) in pendingItems) {

            try {

                val data = adapter.getItem(key)

                // The lookup is the same for every item; with no bean, the report carries id 0, a
                // null name and exam, and sort 0.
                val bean = StrategyManager.instance.getStrategyBean(secondCategoryId, 2)

                ExposureReporter.reportExposure(
                    "",
                    "",
                    data.title,
                    data.id.toLong(),
                    bean?.id ?: 0,
                    bean?.name,
                    bean?.strategyBelongExam,
                    bean?.strategySortNum ?: 0
                )

            }catch (e : Exception){
                // Errors are logged per item, and the loop continues with the next position.
                Logger.error(this , "LiveExposureStat onStat: ", e);
            }


        }
    }

    /**
     *  获取可见的首条position和末条position
     */
    override fun getVisiblePositions(): Array<Int> {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition =  layoutManager.findLastCompletelyVisibleItemPosition()
        return arrayOf(firstPosition, lastPosition)
    }
}

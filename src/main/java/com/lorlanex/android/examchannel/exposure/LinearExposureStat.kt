/*
 * Plugs a LinearLayoutManager list into the shared exposure tracker. The visible range is the
 * first and last fully visible items. Reporting does nothing, so on flush the pending positions
 * are only moved into the exposed set.
 */
package com.lorlanex.android.examchannel.exposure

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *  线性布局的曝光率统计
 */
class LinearExposureStat(
    var adapter: RecyclerView.Adapter<*>,
    private val recyclerView: RecyclerView,
    private val secondCategoryId: Int
):  RecyclerViewExposureStat(adapter,recyclerView , secondCategoryId) {

    /**
     *  获取可见的首条position和末条position
     */
    override fun getVisiblePositions(): Array<Int> {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition =  layoutManager.findLastCompletelyVisibleItemPosition()
        return arrayOf(firstPosition, lastPosition)
    }

    /**
     * 线性布局在此不上报曝光数据
     */
    override fun reportExposures() {

    }
}

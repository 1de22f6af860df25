/*
 * Measures goods detail load times through one shared instance. startRecord creates a StatTimeBean
 * for a group and restarts the clock. endInterfaceRecord and endDetailRecord store the elapsed
 * milliseconds on that bean and then file it, while endRecord only logs the elapsed time. Filed
 * beans are kept per group id in one of two SparseArrays, chosen by
 * GoodsDetailActivity.useNewPresenter at the moment of filing. Each end method measures from the
 * latest startRecord, so calls need the order start, then end.
 */
package com.zaltenex.newclass.mall.goodsdetail.util.statTime

import android.util.SparseArray
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity
import com.yy.android.educommon.log.Logger

class StatTimeUtil private constructor() {
    /**
     * Beans filed while useNewPresenter is false, keyed by group id; each list keeps the order in
     * which beans were filed.
     */
    var normalRecords = SparseArray<MutableList<StatTimeBean>>()
    /**
     * Beans filed while useNewPresenter is true, laid out the same way as normalRecords.
     */
    var optimizedRecords = SparseArray<MutableList<StatTimeBean>>()
    var record: StatTimeBean? = null
    private var groupId = 0
    /**
     * Wall-clock millis of the last startRecord, 0 before the first call; every end method
     * subtracts from it.
     */
    var startTime: Long = 0

    // Files the current record under its group, in the map of the active detail mode
    private fun saveRecord() {
        record?.let {
            /**
             * A bean without load times is not filed at all.
             */
            if (!it.hasLoadTimes) {
                return
            }
            val recordMap =
                if (GoodsDetailActivity.useNewPresenter) optimizedRecords else normalRecords
            val recordList = recordMap[it.groupId]
            var isFirstLoad = false
            /**
             * A group with no list yet gets a new one, and the bean is then marked as that group's
             * first load.
             */
            val list = recordList ?: ArrayList<StatTimeBean>().also {
                isFirstLoad = true
            }
            it.isFirstLoadInGroup = isFirstLoad
            Logger.info(
                it, "keepon  ${it.groupId}" +
                        "  sGoodsDetailOptimizationOpen=${GoodsDetailActivity.useNewPresenter} isFirstLoad=${isFirstLoad}  "
            )
            list.add(it)
            recordMap.put(it.groupId, list)
        }
    }

    fun startRecord(groupId: Int) {
        this.groupId = groupId
        record = StatTimeBean(
            startTime,
            groupId,
            GoodsDetailActivity.useNewPresenter
        )
        // This is reset only after the bean is built, so the bean holds the previous start time (0
        // on the very first call), not this call's time.
        startTime = System.currentTimeMillis()
    }

    @JvmOverloads
    fun endDetailRecord(priority: Int = 1) {
        val spendTime = System.currentTimeMillis() - startTime
        val desc = "spendTime=" + spendTime
        record?.loadWebViewTime = spendTime
        Logger.info("", "StatTimeUtil endStartTime " + desc + "  groupId=" + groupId + "  " + DETAIL_LOADED)
        saveRecord()
    }

    @JvmOverloads
    fun endInterfaceRecord(priority: Int = 1) {
        val spendTime = System.currentTimeMillis() - startTime
        val desc = "spendTime=" + spendTime
        record?.loadStartTime = spendTime
        Logger.info("", "StatTimeUtil endStartTime " + desc + "  groupId=" + groupId + "  " + INTERFACE_LOADED)
        saveRecord()
    }

    @JvmOverloads
    fun endRecord(tag: String, priority: Int = 1) {
        val spendTime = System.currentTimeMillis() - startTime
        val desc = "spendTime=" + spendTime
        // Priority picks the log level: 2 logs info, 1 logs warn, 3 logs debug, and any other
        // value logs nothing.
        if (priority == 2) {
            Logger.info("", "StatTimeUtil endStartTime " + desc + "  groupId=" + groupId + "  " + tag)
        } else if (priority == 1) {
            Logger.warn("", "StatTimeUtil endStartTime " + desc + "  groupId=" + groupId + "  " + tag)
        } else if (priority == 3) {
            Logger.debug("", "StatTimeUtil endStartTime " + desc + "  groupId=" + groupId + "  " + tag)
        }
    }

    companion object {
        const val INTERFACE_LOADED = "接口数据获取完成"
        const val DETAIL_LOADED = "详情加载完成"
        const val ALL_LOADED = "全部加载完成"

        /**
         * A single eager instance is shared by every caller, so all records and timers are global
         * state.
         */
        @JvmStatic
        val instance: StatTimeUtil = StatTimeUtil()

        @JvmStatic
        fun getShared(): StatTimeUtil = instance
    }

}

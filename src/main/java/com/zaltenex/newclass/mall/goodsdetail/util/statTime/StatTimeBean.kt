/*
 * Records the timings of one load within a group. loadCost is the end time minus the start time,
 * and it is clamped to 0 when the end is not after the start. For example, start 1000 and end 1800
 * give 800, and end 900 gives 0.
 */
package com.zaltenex.newclass.mall.goodsdetail.util.statTime

/**
 * 统计时间bean
 */
class StatTimeBean(
        val createTime: Long,
        /**
         * 组id
         */
        val groupId: Int,
        /**
         * 是否是cache 不是网络请求
         */
        val isFromCache: Boolean
) {

    /**
     * 开始加载webView的时间
     */
    var loadStartTime: Long = 0

    /**
     * 结束加载webView的时间
     * load 结束的时间
     */
    var loadWebViewTime: Long = 0

    /**
     * 是否groupId组的第1次加载
     */
    var isFirstLoadInGroup = false

    /**
     * @return 加载总耗时
     */
    val loadCost: Long
        get() = if (loadWebViewTime - loadStartTime <= 0) 0L else loadWebViewTime - loadStartTime

    /**
     * @return 同时具有开始和结束时间
     */
    val hasLoadTimes: Boolean
        get() = loadStartTime > 0 && loadWebViewTime > 0

    /**
     * Prints only groupId, the first-load flag and the end time. buildGroups logs the list of
     * beans through this method.
     */
    override fun toString(): String {
        return "StatTimeBean( groupId=$groupId, " +
                " isFirstLoadInCurrentGroupId=$isFirstLoadInGroup," +
                " loadwebViewTime=$loadWebViewTime)"
    }
}

/*
 * Pairs a before and an after group. sumLoadTime adds entries with non-positive values counted as
 * 0, so [100, -5, 200] gives 300 and an empty list gives 0.
 */
package com.zaltenex.newclass.mall.goodsdetail.util.statTime

/**
 * 统计时间前后对比
 */
interface StatTimeComparable {

    val before: StatGroup
    val after: StatGroup

    fun sumLoadTime(dataList: List<Long>): Long {
        var total: Long = 0
        for (loadTime in dataList) {
            var time = loadTime
            if (time <= 0) {
                time = 0
            }
            total += time
        }
        return total
    }

    fun report()
}

/*
 * Reports the average of each group's loadDataTimeList, with non-positive entries counted as 0,
 * and the integer percentage by which the after average is lower.
 */
package com.zaltenex.newclass.mall.goodsdetail.util.statTime

import android.util.Log
import com.yy.android.educommon.log.Logger

/**
 * 统计数据加载耗时
 */
class DataLoadStat(
        override val before: StatGroup,
        override val after: StatGroup
) : StatTimeComparable {

    override fun report() {
        val sizeBefore: Int = before.size
        val sizeAfter: Int = after.size

        val totalBefore: Long = sumLoadTime(before.loadDataTimeList)
        val totalAfter: Long = sumLoadTime(after.loadDataTimeList)

        Logger.d(
                this,
                "keepon  ${after.groupId} sizeAfter=${sizeAfter}  sizeBefore=${sizeBefore}   "
        )
        // Example: before 900 over 3 gives 300, after 480 over 2 gives 240, and the improvement is
        // (300-240)*100/300 = 20. Both sizes and avaBefore must be non-zero, or the division
        // throws ArithmeticException.
        val avaBefore = totalBefore / sizeBefore
        val avaAfter = totalAfter / sizeAfter

        val improvePercent = (avaBefore - avaAfter) * 100 / avaBefore

        Log.e("", " groupId=${after.groupId}" + " 统计数据加载  " +
                "avaAfter=${avaAfter}" +
                "  avaBefore=${avaBefore}   " +
                "improvePercent=${improvePercent}%")

        Log.w(
                "",
                "               统计数据加载  totalAfter=${totalAfter} sizeAfter=${sizeAfter} " +
                        "totalBefore=${totalBefore} sizeBefore=${sizeBefore}  "
        )

        Log.d(
                "",
                "               统计数据加载  after=${after.loadDataTimeList}" +
                        "   before=${before.loadDataTimeList}    "
        )
    }
}

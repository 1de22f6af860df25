/*
 * Reports two before/after comparisons. One uses the average of loadWebViewTimeAfterShowViewList
 * over the group size. The other uses each group's loadDuration, the gap between showViewTime and
 * loadCompleteTime. Both are integer percentages of the before value, and a zero before value
 * reports 0% instead of dividing.
 */
package com.zaltenex.newclass.mall.goodsdetail.util.statTime

import android.util.Log
import com.yy.android.educommon.log.Logger

/**
 * 统计显示内容到详情加载完成(所有的)
 */
class DetailShowStat(
        override val before: StatGroup,
        override val after: StatGroup
) : StatTimeComparable {

    override fun report() {

        val sizeBefore: Int = before.size
        val sizeAfter: Int = after.size

        val totalBefore: Long = sumLoadTime(before.loadWebViewTimeAfterShowViewList)
        val totalAfter: Long = sumLoadTime(after.loadWebViewTimeAfterShowViewList)

        Logger.d(
                this,
                "StatTimeUtil StatLoadWebViewRunnableV2 keepon" +
                        "  ${after.groupId} sizeAfter=${sizeAfter}" +
                        "  sizeBefore=${sizeBefore} opBeforeLoadDataTotal=${totalBefore}   "
        )
        // Both sizes must be non-zero, or the division throws ArithmeticException.
        val avaBefore = totalBefore / sizeBefore
        val avaAfter = totalAfter / sizeAfter

        // Example: an average of 2000 before and 1500 after gives (2000-1500)*100/2000 = 25. When
        // avaBefore is 0, the result is 0.
        val improvePercent = if (avaBefore == 0L) 0L else (avaBefore - avaAfter) * 100L / avaBefore

        // loadDuration is clamped to 0, so a group whose first-load times are missing gives 0 here
        // and the percentage below is reported as 0.
        val first2First = before.loadDuration
        val first2FirstAfter = after.loadDuration
        // Example: a loadDuration of 4000 before and 3000 after gives 25. A zero before duration
        // returns that 0 unchanged.
        val firstImprovePercent = if (first2First.toLong() == 0L) first2First else (first2First - first2FirstAfter) * 100 / first2First

        Log.e("", "groupId=${after.groupId}   统计显示内容到详情加载完成(第一次) firstLoadAfter=${first2FirstAfter}" +
                "  firstLoadBefore=${first2First}   improvePercent=${firstImprovePercent}%")

        Log.e(
                "",
                "                统计显示内容到详情加载完成        " +
                        "avaAfter=${avaAfter}" +
                        "  avaBefore=${avaBefore}   " +
                        "improvePercent=${improvePercent}%"
        )

        Log.w(
                "",
                "                统计显示内容到详情加载完成         " +
                        "totalAfter=${totalAfter} sizeAfter=${sizeAfter} totalBefore=${totalBefore}" +
                        " sizeBefore=${sizeBefore}  "
        )

        Log.i(
                "",
                "                统计显示内容到详情加载完成" +
                        "       after=${after.loadWebViewTimeAfterShowViewList}" +
                        "   before=${before.loadWebViewTimeAfterShowViewList}    "
        )


    }
}

/*
 * Compares the webView load times of a before and an after group and logs the result at several
 * levels. Each total comes from sumLoadTime, so non-positive entries count as 0. Each total is
 * divided by its group size to get an average. The improvement is the drop in average as an
 * integer percentage of the before average. A second percentage does the same for the groups'
 * loadCompleteTime values.
 */
package com.zaltenex.newclass.mall.goodsdetail.util.statTime

import android.util.Log
import com.yy.android.educommon.log.Logger

/**
 * 统计第一次数据加载完成到webView详情加载完成
 */
class DataLoadCompleteStat(
        override val before: StatGroup,
        override val after: StatGroup
) : StatTimeComparable {

    override fun report() {

        val sizeBefore: Int = before.size
        val sizeAfter: Int = after.size

        val totalBefore: Long = sumLoadTime(before.loadWebViewTimeList)
        val totalAfter: Long = sumLoadTime(after.loadWebViewTimeList)

        Logger.d(
                this,
                "StatTimeUtil StatLoadWebViewRunnableV2 keepon" +
                        "  ${after.groupId} sizeAfter=${sizeAfter}" +
                        "  sizeBefore=${sizeBefore} opBeforeLoadDataTotal=${totalBefore}   "
        )

        // Example: before totals 3000 over 3 entries, giving 1000, and after totals 1600 over 2,
        // giving 800. The improvement is then (1000-800)*100/1000 = 20, with truncating Long
        // division. sizeBefore, sizeAfter and avaBefore must be non-zero, or the division throws
        // ArithmeticException.
        val avaBefore = totalBefore / sizeBefore
        val avaAfter = totalAfter / sizeAfter
        val improvePercent = (avaBefore - avaAfter) * 100 / avaBefore

        val first2First = before.loadCompleteTime
        val first2FirstAfter = after.loadCompleteTime
        // first2First must be non-zero for the same reason. A negative result means the after
        // group took longer.
        val firstImprovePercent = (first2First - first2FirstAfter) * 100 / first2First

        Log.e("", " groupId=${after.groupId}" +
                "    数据加载完成到详情加载完成(第一次) " +
                " firstLoadAfter=${first2FirstAfter}" +
                "  firstLoadBefore=${first2First}   " +
                "improvePercent=${firstImprovePercent}%")

        Logger.b(
                "",
                "                   数据加载完成到详情加载完成" +
                        "        avaLoadAfter=${avaAfter}  avaLoadBefore=${avaBefore}   " +
                        "improvePercent=${improvePercent}%"
        )

        Logger.d(
                "",
                "                    数据加载完成到详情加载完成" +
                        "         opLoadTotalAfter=${totalAfter} sizeAfter=${sizeAfter}" +
                        " opLoadTotalBefore=${totalBefore} sizeBefore=${sizeBefore}  "
        )

        Logger.c(
                "",
                "                     数据加载完成到详情加载完成" +
                        "         after.loadWebViewTimeList=${after.loadWebViewTimeList}" +
                        "   before.loadWebViewTimeList=${before.loadWebViewTimeList}    "
        )

        Logger.a(
                "",
                "                    数据加载完成到详情加载完成" +
                        "       original  sizeAfter=${after.size}" +
                        " after.loadWebViewTimeList=${after.loadWebViewTimeList}" +
                        "  sizeBefore=${before.size} " +
                        "before.loadWebViewTimeList=${before.loadWebViewTimeList}    "
        )
    }
}

/*
 * Converts per-group lists of StatTimeBean into StatGroup summaries. On a single background
 * thread, it pairs normal and optimized groups by groupId and reports DataLoadStat and
 * DetailShowStat for each matching pair. The single-thread executor runs queued reports one at a
 * time, in submission order.
 */
package com.zaltenex.newclass.mall.goodsdetail.util.statTime

import android.util.SparseArray
import androidx.core.util.keyIterator
import com.yy.android.educommon.log.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StatTimeManager {

    var executor: ExecutorService

    init {
        executor = Executors.newSingleThreadExecutor()
    }

    /**
     * 将SparseArray<List<StatTimeBean>>
     * 转换成GroupList 便于查看和计算
     */
    fun buildGroups(statTimeBeanList: SparseArray<out List<StatTimeBean>>): ArrayList<StatGroup> {

        val groupList = ArrayList<StatGroup>()
        // An empty SparseArray yields an empty list.
        if (statTimeBeanList.size() > 0) {
            statTimeBeanList.keyIterator().forEach { groupId ->
                val statTimeList = statTimeBeanList.get(groupId)
                val loadStartTimeList: MutableList<Long> = ArrayList()
                val loadWebViewTimeList: MutableList<Long> = ArrayList()
                val loadDataTimeList: MutableList<Long> = ArrayList()
                var firstLoadStartTime: Long = 0
                var firstLoadWebViewTime: Long = 0
                var size = 0
                // size counts every bean in the group. If several beans are flagged as first load,
                // the last one wins. If none is flagged, both first-load times stay 0, so
                // loadDuration is 0.
                statTimeList.forEach { statTimeBean ->
                    loadStartTimeList.add(statTimeBean.loadStartTime)
                    loadWebViewTimeList.add(statTimeBean.loadWebViewTime)
                    loadDataTimeList.add(statTimeBean.loadCost)
                    size++
                    if (statTimeBean.isFirstLoadInGroup) {
                        firstLoadWebViewTime = statTimeBean.loadWebViewTime
                        firstLoadStartTime = statTimeBean.loadStartTime
                    }
                }
                Logger.c(
                    "this", "keepon groupId=$groupId " +
                            "firstLoadWebViewTime=$firstLoadWebViewTime" +
                            " statTimeBeanList= $statTimeList  "
                )

                // StatGroup.loadDataTimeList receives the start times, and
                // loadWebViewTimeAfterShowViewList receives each bean's loadCost. loadCompleteTime
                // and showViewTime come from the first-load bean.
                val group = StatGroup(
                    groupId = groupId, size = size,
                    loadDataTimeList = loadStartTimeList,
                    loadWebViewTimeList = loadWebViewTimeList,
                    loadWebViewTimeAfterShowViewList = loadDataTimeList,
                    loadCompleteTime = firstLoadWebViewTime,
                    showViewTime = firstLoadStartTime
                )

                groupList.add(group)
            }
        }
        return groupList
    }

    /**
     * 提供异步统计打印功能
     */
    fun reportAsync() {
        // Returns at once. The records are read when the task runs on the executor thread, not at
        // call time.
        executor.execute(ReportTask)
    }

    private object ReportTask : Runnable {
        override fun run() {
            // Both record sets are read on the executor thread each time the task runs.
            val groupsBefore = StatTimeUtil.instance.normalRecords
            val groupsAfter = StatTimeUtil.instance.optimizedRecords

            val normalGroupList = buildGroups(groupsBefore)
            val optimizedGroupList = buildGroups(groupsAfter)

            // Groups present on only one side are skipped. SparseArray keys are unique, so each
            // groupId matches at most once.
            normalGroupList.forEach { sourceBefore ->
                optimizedGroupList.forEach { optimizedAfter ->
                    if (optimizedAfter.groupId == sourceBefore.groupId) {

                        /**
                         * 统计数据加载
                         */
                        val dataLoadTime = DataLoadStat(sourceBefore, optimizedAfter)

                        /**
                         * 统计显示到详情页加载完成
                         */
                        val loadDetailTime = DetailShowStat(sourceBefore, optimizedAfter)

                        dataLoadTime.report()
                        loadDetailTime.report()
                    }
                }
            }
        }
    }
}

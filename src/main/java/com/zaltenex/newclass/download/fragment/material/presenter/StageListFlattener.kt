/*
 * Concatenates the stages of every group in the response's data, in group order, and emits them as
 * one list for flatMap.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import com.velrono.data.courseschedule.entity.StageDetailInfo
import com.velrono.data.courseschedule.response.CourseScheduleStageGroupListRes
import rx.Observable
import rx.functions.Func1

/**
 * 从CourseScheduleStageGroupListRes的data对象中提取出StageGroup的stages字段构成列表
 */
internal class StageListFlattener : Func1<CourseScheduleStageGroupListRes, Observable<out List<StageDetailInfo>>> {

    override fun call(res: CourseScheduleStageGroupListRes): Observable<out List<StageDetailInfo>> {
        val items = mutableListOf<StageDetailInfo>()
        for (group in res.data) {
            // Groups whose stages are null add nothing. Example: [s1, s2], null and [s3] give [s1,
            // s2, s3].
            group.stages?.forEach { info ->
                items.add(info)
            }
        }

        return Observable.just(items)
    }

    companion object {
        /**
         * One shared instance is enough because call keeps no state between calls.
         */
        val instance = StageListFlattener()
    }
}

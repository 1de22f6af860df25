/*
 * Defines the study-path logging contract. A logger records states and uploads cached logs, a
 * StateListener hears each recorded state, and a LogParamProvider supplies the values that a saved
 * record is built from.
 */
package com.zaltenex.newclass.studypathupload

import android.content.Context
import com.velrono.data.db.entity.DBUploadStudyPathLog

/**
 * 学习轨迹分析
 *
 */
interface StudyPathLogger {
    /**
     * 记录状态
     *
     * @param state  状态参数
     * @param upload true:立即上传 ,false:不上传
     */
    fun recordState(state: Int, upload: Boolean)
    fun uploadCachedLog(context: Context?)
    interface StateListener {
        fun onStateChanged(state: Int)
    }

    /**
     * Its values are read each time a record is saved.
     */
    interface LogParamProvider {
        fun getStudyPathLog(): DBUploadStudyPathLog?
        fun getPlayPosition(): Int
        fun getResourceType(): Int
        fun getWatchType(): Int
        fun getTeacherId(): Int
        fun getGoodsId(): Int
        fun getProductId(): Long
        fun getResourceId(): Long
        fun getActionType(): String
        fun getOldSpeed(): String?
        fun getNewSpeed(): String?
    }
}

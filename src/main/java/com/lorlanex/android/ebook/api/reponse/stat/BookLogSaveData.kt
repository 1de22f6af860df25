/*
 * Payload of a log-save reply; both fields are nullable, and lastPullTime defaults to 0 when
 * omitted.
 */
package com.lorlanex.android.ebook.api.reponse.stat

data class BookLogSaveData(
        // 失败的uuid
        val failedBizUuidList: List<String>?,
        // 下次拉取日志的时间 时间戳
        val lastPullTime: Long? = 0
)

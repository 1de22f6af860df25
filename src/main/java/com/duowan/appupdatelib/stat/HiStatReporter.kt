/*
 * Names the keys of the update stat reports and passes each finished StatParams to the stats SDK's
 * reporter. The reporter is a settable static; while none is set, report does nothing, so reports
 * made before setup are lost rather than queued.
 */
package com.duowan.appupdatelib.stat

import android.content.Context
import stats.sdk.core.api.StatParams
import stats.sdk.core.metrics.StatReporter

/**
 * Field names of the update stat reports, and the hand-off of each report to the stats SDK.
 */
object HiStatReporter {
    const val ACT = "appupdate"
    const val reqConsume = "reqConsume"
    const val responseConsume = "responseConsume"
    const val downloadConsume = "downloadConsume"
    const val mergeConsume = "mergeConsume"
    const val useTime = "useTime"
    const val serverIp = "serverIp"
    const val state = "state"
    const val reason = "reason"
    const val stage = "stage"
    const val url = "url"
    const val ruleId = "ruleId"
    const val targetVer = "targetVer"
    const val sourceVer = "sourceVer"
    const val upgradeType = "upgradeType"
    const val rspCode = "rspCode"
    const val statusCode = "statusCode"
    const val packageCapacity = "packageCapacity"
    const val contentLength = "contentLength"
    const val channel = "channel"

    /** Receives the reports; none set drops them. */
    @JvmStatic
    var reporter: StatReporter? = null

    private var appContext: Context? = null

    fun init(context: Context) {
        // Keeps the application context rather than the caller's, so this object does not hold an
        // Activity; it falls back to the given context only when that is null.
        appContext = context.applicationContext ?: context
    }

    fun report(params: StatParams) {
        reporter?.report(params)
    }
}

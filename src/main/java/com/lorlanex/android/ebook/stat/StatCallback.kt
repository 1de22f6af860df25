package com.lorlanex.android.ebook.stat

/**
 * Lifecycle of one reading-stat recorder returned by createStat.
 */
interface StatCallback {
    // 开始记录
    fun start()

    // 暂停记录
    fun pause()

    // 停止记录
    fun stop()
}

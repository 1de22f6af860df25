/*
 * Supplies the user id, word count, note count, reading-record ids and client type that stat
 * recorders read.
 */
package com.lorlanex.android.ebook.stat

interface StatDataProvider {
    /* 获取用户ID */
    fun getUserId() : Long

    // 全书字数
    fun getTotalWord(): Long

    // 笔记数
    fun getNoteCount(): Int

    // 获取电子书浏览记录Ids
    fun getReadRecordIds(): Array<Long>

    // 获取客户端类型
    fun getClientType(): Int
}

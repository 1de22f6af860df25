package com.zaltenex.newclass.studycenter.studylog

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import o.g.a.h
import o.g.a.m.g.b.d
import o.g.a.m.g.c.a_2
import o.g.a.m.g.d.c

/**
 * 学习记录日志，按天写入外部存储的 log/studyRecordLog 目录
 */
class HqStudyRecordLogger(private val context: Context): LogHelper.LogPrinter {

    /**
     * Log files go under getExternalFilesDir(null)/log/studyRecordLog. If that call returns null,
     * File(null, child) gives the bare relative path "log/studyRecordLog".
     */
    private val logger = h.b(
            o.g.a.m.a_2(),
            o.g.a.m.g.a_2.b(File(context.getExternalFilesDir(null), "log/studyRecordLog").absolutePath)
                .a(DateFileNameGenerator())
                .a(ExpiredFileStrategy)
                .a(d(1024 * 1024L, 0))
                .a(LogFormatter())
                .a()
    ).e("studyRecordLog").b()

    /**
     * Each entry is written as "tag:msg". A null tag or msg appears as the text "null".
     */
    override fun d(tag: String?, msg: String?) {
        logger.a("$tag:$msg")
    }

    override fun e(tag: String?, msg: String?) {
        logger.b("$tag:$msg")
    }

    override fun i(tag: String?, msg: String?) {
        logger.c("$tag:$msg")
    }

    override fun v(tag: String?, msg: String?) {
        logger.e("$tag:$msg")
    }

    override fun w(tag: String?, msg: String?) {
        logger.f("$tag:$msg")
    }

    /**
     * 按日期命名日志文件
     */
    private class DateFileNameGenerator : c {
        override fun a(clipIndex: Int, timestamp: Long): String {
            // Every timestamp on the same local calendar day, in the default time zone, maps to
            // the same name, so one day's entries share one file.
            return "studyRecordLog-" + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                Date(timestamp)
            ) + ".txt"
        }

        override fun a(): Boolean {
            return false
        }
    }

    /**
     * 超过七天未修改的日志文件视为过期
     */
    private object ExpiredFileStrategy : a_2 {
        override fun a(file: File): Boolean {
            //file.lastModified()上一次修改的时间
            val lastModified = file.lastModified()
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in Int. The check is
            // strictly greater, so a file exactly seven days old is kept.
            return System.currentTimeMillis() - lastModified > 7 * 24 * 60 * 60 * 1000
        }
    }
}

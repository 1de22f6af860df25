/*
 * Sends study-record log lines both to Logcat and to text files under log/studyRecordLog in the
 * app's external files directory. Each LogPrinter method joins tag and message as "tag:msg" and
 * passes the result to one XLog logger at the matching level, always under the tag studyRecordLog.
 * Files are named per day and rotated by size. LogFormatter shapes each line, and files left
 * unmodified for more than seven days are deleted.
 */
package com.zaltenex.newclass.studycenter.studylog

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.CleanStrategy
import com.elvishew.xlog.printer.file.naming.FileNameGenerator

/**
 * 学习记录日志，按天写入外部存储的 log/studyRecordLog 目录
 */
class HqStudyRecordLogger(private val context: Context): LogHelper.LogPrinter {

    /**
     * The backup strategy caps one log file at 1024 * 1024 = 1,048,576 bytes.
     */
    private val logger = XLog.printers(
            AndroidPrinter(),
            FilePrinter.Builder(File(context.getExternalFilesDir(null), "log/studyRecordLog").absolutePath)
                .fileNameGenerator(DateFileNameGenerator())
                .cleanStrategy(ExpiredFileStrategy)
                .backupStrategy(FileSizeBackupStrategy2(1024 * 1024L, 0))
                .flattener(LogFormatter())
                .build()
    ).tag("studyRecordLog").build()

    override fun debug(tag: String?, msg: String?) {
        // A null tag or msg is printed as the text "null" by the string template, so nothing here
        // rejects null input.
        logger.d("$tag:$msg")
    }

    override fun error(tag: String?, msg: String?) {
        logger.e("$tag:$msg")
    }

    override fun info(tag: String?, msg: String?) {
        logger.i("$tag:$msg")
    }

    override fun verbose(tag: String?, msg: String?) {
        logger.v("$tag:$msg")
    }

    override fun warn(tag: String?, msg: String?) {
        logger.w("$tag:$msg")
    }

    /**
     * 按日期命名日志文件
     */
    private class DateFileNameGenerator : FileNameGenerator {
        /**
         * clipIndex is ignored, so every entry from one local calendar day maps to the same name
         * of the form studyRecordLog-yyyy-MM-dd.txt.
         */
        override fun generateFileName(clipIndex: Int, timestamp: Long): String {
            return "studyRecordLog-" + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                Date(timestamp)
            ) + ".txt"
        }

        /**
         * Returning true lets the file printer ask for the name again on later writes, so output
         * moves to a new file once the date changes.
         */
        override fun isFileNameChangeable(): Boolean {
            return true
        }
    }

    /**
     * 超过七天未修改的日志文件视为过期
     */
    private object ExpiredFileStrategy : CleanStrategy {
        override fun shouldClean(file: File): Boolean {
            //file.lastModified()上一次修改的时间
            val lastModified = file.lastModified()
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an Int. A file modified
            // exactly seven days ago is kept; only files strictly older than that are cleaned.
            return System.currentTimeMillis() - lastModified > 7 * 24 * 60 * 60 * 1000
        }
    }
}

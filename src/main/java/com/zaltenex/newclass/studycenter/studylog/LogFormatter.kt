/*
 * Turns one XLog record into a single pipe-separated line made of a timestamp with milliseconds,
 * the short level name, the tag and the message.
 */
package com.zaltenex.newclass.studycenter.studylog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.flattener.Flattener2

class LogFormatter : Flattener2 {

    private val dateFormat : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())


    override fun flatten(timestamp: Long, level: Int, tag: String?, message: String?): CharSequence {
        val stringBuilder = StringBuilder()
        // Only one trailing '\n' is removed, so "done\n" becomes "done" while "done\n\n" keeps one
        // newline. A null message takes the else branch and is appended as "null".
        return if (message != null && message.last() == '\n') {
            stringBuilder.append(dateFormat.format(Date(timestamp))).append("|")
                .append(LogLevel.getShortLevelName(level))
                .append("|")
                .append(tag).append("|")
                .append(message.substring(0, message.length - 1))
            stringBuilder.toString()
        } else {
            stringBuilder.append(dateFormat.format(Date(timestamp))).append("|")
                .append(LogLevel.getShortLevelName(level))
                .append("|")
                .append(tag).append("|")
                .append(message)
            stringBuilder.toString()
        }
    }
}

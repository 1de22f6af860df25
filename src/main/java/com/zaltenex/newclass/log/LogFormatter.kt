/*
 * Turns each xLog record into one line "time|short level|tag|message", with the time to the
 * millisecond in the default locale; a null tag or message is printed as "null".
 */
package com.zaltenex.newclass.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.flattener.Flattener2

class LogFormatter : Flattener2 {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    override fun flatten(timestamp: Long, priority: Int, tag: String?, message: String?): CharSequence {
        // Only one trailing newline is dropped, so "a\n\n" is written as "a\n".
        return if (message != null && message.lastOrNull() == '\n') { // 去掉末尾的换行符
            "${dateFormat.format(Date(timestamp))}|${LogLevel.getShortLevelName(priority)}|$tag|${message.substring(0, message.length - 1)}"
        } else {
            "${dateFormat.format(Date(timestamp))}|${LogLevel.getShortLevelName(priority)}|$tag|${message}"
        }
    }
}

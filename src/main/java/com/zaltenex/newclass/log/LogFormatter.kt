package com.zaltenex.newclass.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import o.g.a.d
import o.g.a.i.c

class LogFormatter : c {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    override fun a(timestamp: Long, priority: Int, tag: String?, message: String?): CharSequence {
        // Only one trailing newline is dropped; a null message or tag is printed as the text
        // "null".
        return if (message != null && message.lastOrNull() == '\n') { // 去掉末尾的换行符
            "${dateFormat.format(Date(timestamp))}|${d.b(priority)}|$tag|${message.substring(0, message.length - 1)}"
        } else {
            "${dateFormat.format(Date(timestamp))}|${d.b(priority)}|$tag|${message}"
        }
    }
}

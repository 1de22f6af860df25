package com.zaltenex.newclass.studycenter.studylog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import o.g.a.d
import o.g.a.i.c

class LogFormatter : c {

    private val dateFormat : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())


    /**
     * Output is "yyyy-MM-dd HH:mm:ss.SSS|level|tag|message". A null tag or message prints as
     * "null".
     */
    override fun a(timestamp: Long, level: Int, tag: String?, message: String?): CharSequence {
        val stringBuilder = StringBuilder()
        // Only one trailing '\n' is dropped, so "a\n\n" keeps one newline.
        return if (message != null && message.last() == '\n') {
            stringBuilder.append(dateFormat.format(Date(timestamp))).append("|")
                .append(d.b(level))
                .append("|")
                .append(tag).append("|")
                .append(message.substring(0, message.length - 1))
            stringBuilder.toString()
        } else {
            stringBuilder.append(dateFormat.format(Date(timestamp))).append("|")
                .append(d.b(level))
                .append("|")
                .append(tag).append("|")
                .append(message)
            stringBuilder.toString()
        }
    }
}

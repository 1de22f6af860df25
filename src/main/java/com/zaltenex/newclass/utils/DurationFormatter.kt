package com.zaltenex.newclass.utils

object DurationFormatter {
    /**
     * Input is seconds. From 60 up only whole minutes show: 125 gives "2分钟" and 45 gives "45秒".
     */
    @JvmStatic
    fun formatDuration(duration: Int): String {
        val minutes = duration / 60
        val seconds = if (minutes > 0) duration % 60 else duration
        return if (minutes > 0) "$minutes" + "分钟" else "$seconds" + "秒"
    }

    /**
     * Option text as it is compared with a typed answer: white space (also non-breaking) dropped.
     */
    @JvmStatic
    fun normalizeText(text: String?): String = text?.replace(Regex("[\\s\u00a0]+"), "") ?: ""
}

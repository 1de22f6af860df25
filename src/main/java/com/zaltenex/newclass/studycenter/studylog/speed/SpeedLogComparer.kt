package com.zaltenex.newclass.studycenter.studylog.speed

import com.velrono.data.db.entity.DBUploadVideoLog

object SpeedLogComparer {

    /**
     * Null on either side counts as different. Two logs with no extractable speed both give "" and
     * count as equal.
     */
    fun isSameSpeed(latest: DBUploadVideoLog?, pre: DBUploadVideoLog?): Boolean {
        if (latest != null && pre != null) {
            return extractSpeed(latest.upLoadJson) == extractSpeed(pre.upLoadJson)
        }
        return false
    }

    /**
     * Returns the raw text from "speed" up to the next comma, or up to the closing brace when speed
     * is the last field. For example, {"speed":1.5,"x":1} gives "speed":1.5.
     */
    private fun extractSpeed(json: String?): String {
        if (json != null) {
            val start = json.indexOf("\"speed\"", startIndex = 0, ignoreCase = false)
            if (start >= 0) {
                var end = json.indexOf(",", start, ignoreCase = false)
                if (end < 0) end = json.indexOf("}", start, ignoreCase = false)
                if (end >= 0) {
                    return json.substring(start, end)
                }
            }
        }
        return ""
    }
}

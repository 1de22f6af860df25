/*
 * Writes a fetched live detail string to a Glide cache file and reports whether the write
 * succeeded.
 */
package com.lorlanex.android.examchannel.live.loader

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.IOException

class LiveDetailFileEncoder : Encoder<String> {

    override fun encode(data: String, file: File, options: Options): Boolean {
        var success: Boolean
        try {
            // The cast selects the CharSequence overload, which writes with the platform default
            // charset.
            FileUtils.write(file, data as CharSequence)
            success = true
        } catch (e: IOException) {
            e.printStackTrace()
            success = false
        }
        return success
    }
}
